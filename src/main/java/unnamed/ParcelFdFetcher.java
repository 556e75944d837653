package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import android.os.ParcelFileDescriptor;

/**
 * Fetches a ParcelFileDescriptor for a Uri from a ContentResolver.
 */
public final class ParcelFdFetcher implements Fetcher<ParcelFileDescriptor> {
    public final ContentResolver resolver;
    public final Uri uri;

    public ParcelFdFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
