package unnamed;

import android.util.Log;

/** Log tags and debug lines of the event transport. */
public final class LogUtil {
    private LogUtil() {
    }

    public static String tag(String tag) {
        return "TRuntime." + tag;
    }

    public static void log(String tag, String format, Object arg) {
        String fullTag = tag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }
}
