package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDataLoader {

    /**
     * Opens a file as data of one class and closes that data again.
     */
    public interface FileOpener {
        Class<?> getDataClass();

        void closeData(Object data) throws IOException;

        Object openData(File file) throws FileNotFoundException;
    }
}
