/*
 * Loads data for Uris whose scheme is file, content or android.resource by handing each Uri to a
 * fetcher factory. Three nested factories each hold a ContentResolver, build a loader around
 * themselves, and create a fetcher for an asset file descriptor, an input stream or a parcel file
 * descriptor. A caller checks handles first; buildLoadData then pairs a SourceKey for the Uri with
 * a fresh fetcher from the stored factory.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.util.Collections;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ContentUriLoader<Data> implements Loader<Uri, Data> {
    /**
     * Lookup is exact and case-sensitive; a Uri with no scheme gives null, which HashSet.contains
     * reports as absent, so handles returns false.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("file", "content", "android.resource")));
    /**
     * Typed as Object but always holds the DataFetcherFactory given to the constructor, and
     * buildLoadData casts it back.
     */
    public final Object fetcherFactory;

    public interface DataFetcherFactory<Data> {
        Fetcher<Data> createFetcher(Uri uri);
    }

    public static final class FileDescriptorFactory implements LoaderFactory<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver resolver;

        public FileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override // unnamed.ContentUriLoader.DataFetcherFactory
        public final Fetcher<AssetFileDescriptor> createFetcher(Uri uri) {
            return new AssetFdFetcher(this.resolver, uri);
        }

        /**
         * The MultiLoaderFactory argument is not used; the loader only needs this factory to
         * create fetchers.
         */
        @Override // unnamed.LoaderFactory
        public final Loader<Uri, AssetFileDescriptor> build(MultiLoaderFactory multiLoaderFactory) {
            return new ContentUriLoader<>(this);
        }
    }

    public static final class StreamFactory implements LoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final ContentResolver resolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override // unnamed.ContentUriLoader.DataFetcherFactory
        public final Fetcher<InputStream> createFetcher(Uri uri) {
            return new StreamFetcher(this.resolver, uri);
        }

        @Override // unnamed.LoaderFactory
        public final Loader<Uri, InputStream> build(MultiLoaderFactory multiLoaderFactory) {
            return new ContentUriLoader<>(this);
        }
    }

    public static final class ParcelFdFactory implements LoaderFactory<Uri, ParcelFileDescriptor>, DataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver resolver;

        public ParcelFdFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override // unnamed.ContentUriLoader.DataFetcherFactory
        public final Fetcher<ParcelFileDescriptor> createFetcher(Uri uri) {
            return new ParcelFdFetcher(this.resolver, uri);
        }

        @Override // unnamed.LoaderFactory
        public final Loader<Uri, ParcelFileDescriptor> build(MultiLoaderFactory multiLoaderFactory) {
            return new ContentUriLoader<>(this);
        }
    }

    public ContentUriLoader(DataFetcherFactory<Data> dataFetcherFactory) {
        this.fetcherFactory = dataFetcherFactory;
    }

    @Override // unnamed.Loader
    public final boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Width, height and options play no part in the result; each call creates a new fetcher, keyed
     * by a SourceKey built from the same Uri.
     */
    @Override // unnamed.Loader
    public final Loader.LoadData<Data> buildLoadData(Uri uri, int i, int i2, LoadOptions loadOptions) {
        return new Loader.LoadData<>(new SourceKey(uri), ((DataFetcherFactory) this.fetcherFactory).createFetcher(uri));
    }
}
