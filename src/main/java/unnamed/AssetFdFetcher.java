package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import android.content.res.AssetFileDescriptor;

/**
 * Fetches a AssetFileDescriptor for a Uri from a ContentResolver.
 */
public final class AssetFdFetcher implements Fetcher<AssetFileDescriptor> {
    public final ContentResolver resolver;
    public final Uri uri;

    public AssetFdFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
