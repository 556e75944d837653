package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;

/**
 * Fetches a InputStream for a Uri from a ContentResolver.
 */
public final class StreamFetcher implements Fetcher<InputStream> {
    public final ContentResolver resolver;
    public final Uri uri;

    public StreamFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
