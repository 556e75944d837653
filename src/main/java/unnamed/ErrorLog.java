package unnamed;

import android.util.Log;

public final class ErrorLog {

    /**
     * Logs an error under the given tag.
     */
    public static void log(String tag) {
        Log.e(tag, "Uncaught exception");
    }
}
