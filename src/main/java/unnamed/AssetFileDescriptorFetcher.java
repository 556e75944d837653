/*
 * Gives the base asset fetcher its hooks for asset file descriptors: open calls
 * AssetManager.openFd on the path, and close closes the descriptor that open returned.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

public final class AssetFileDescriptorFetcher extends AssetFetcherBase {
    @Override
    public final Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public final void close(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }

    @Override
    public final Object open(AssetManager assetManager, String str) throws IOException {
        // openFd only works on assets stored uncompressed; others fail with an IOException.
        return assetManager.openFd(str);
    }

    public AssetFileDescriptorFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

}
