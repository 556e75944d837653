/*
 * Adapts a file-opening strategy into a loader. Factories build loaders that share one opener. The
 * loader accepts every file and pairs a file-based key with a fetcher. The fetcher opens the file
 * in load, keeps the opened data, and closes it in cleanup. The two concrete factories only fix
 * the data type to a parcel file descriptor or an input stream; the opener supplies the actual
 * open and close.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileModelLoader<Data> implements ModelSourceLoader<File, Data> {
    public final FileOpener<Data> opener;

    public interface FileOpener<Data> {
        Class<Data> getDataClass();

        void closeData(Data data) throws IOException;

        Data openData(File file) throws FileNotFoundException;
    }

    public static class FileLoaderFactory<Data> implements ModelSourceLoaderFactory<File, Data> {
        public final FileOpener<Data> opener;

        public FileLoaderFactory(FileOpener<Data> fileOpener) {
            this.opener = fileOpener;
        }

        @Override
        public final ModelSourceLoader<File, Data> build(LoaderRegistry loaderRegistry) {
            return new FileModelLoader(this.opener);
        }
    }

    public static final class FileDescriptorFactory extends FileLoaderFactory<ParcelFileDescriptor> {
        public FileDescriptorFactory(FileOpener fileOpener) {
            super(fileOpener);
        }
    }

    public static final class FileFetcher<Data> implements ResourceFetcher<Data> {
        /**
         * Set only after a successful open, so cleanup closes only what load produced and does
         * nothing if load never ran or failed.
         */
        public Data data;
        public final File file;
        public final FileOpener<Data> opener;

        public FileFetcher(File file, FileOpener<Data> fileOpener) {
            this.file = file;
            this.opener = fileOpener;
        }

        @Override
        public final Class<Data> dataClass() {
            return this.opener.getDataClass();
        }

        @Override
        public final void cleanup() {
            Data data = this.data;
            if (data != null) {
                try {
                    // Close errors are swallowed, so cleanup never throws.
                    this.opener.closeData(data);
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * There is nothing to interrupt, because load opens the file synchronously before it
         * returns.
         */
        @Override
        public final void cancel() {
        }

        @Override
        public final DataOrigin dataSource() {
            return DataOrigin.LOCAL;
        }

        @Override
        public final void load(LoadPriority loadPriority, ResourceFetcher.Callback<? super Data> callback) {
            try {
                Data openData = this.opener.openData(this.file);
                this.data = openData;
                callback.onReady(openData);
            } catch (FileNotFoundException e) {
                // A missing file is reported through the callback rather than thrown to the
                // caller.
                callback.onFailed(e);
            }
        }
    }

    public static final class FileStreamFactory extends FileLoaderFactory<InputStream> {
        public FileStreamFactory(FileOpener fileOpener) {
            super(fileOpener);
        }
    }

    public FileModelLoader(FileOpener<Data> fileOpener) {
        this.opener = fileOpener;
    }

    @Override
    public final boolean handles(File file) {
        // Every file is accepted; problems only surface when the fetcher opens it.
        return true;
    }

    @Override
    public final ModelSourceLoader.LoadResult<Data> buildLoad(File file, int i, int i2, LoadOptions loadOptions) {
        // Width, height and options are ignored; the key wraps the file alone.
        return new ModelSourceLoader.LoadResult<>(new ModelKey(file), new FileFetcher(file, this.opener));
    }
}
