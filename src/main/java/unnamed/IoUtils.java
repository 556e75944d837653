package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    /**
     * Closes the closeable if there is one, ignoring any failure.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
