package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Opens one asset path as data of the class given by getDataClass, and closes it again.
 */
public abstract class AssetFetcherBase {
    public final AssetManager assetManager;
    public final String assetPath;
    public Object data;

    public AssetFetcherBase(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    public abstract Class<?> getDataClass();

    public abstract void close(Object data) throws IOException;

    public abstract Object open(AssetManager assetManager, String path) throws IOException;
}
