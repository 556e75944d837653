/*
 * Logs through android.util.Log under one fixed tag. Only error formats its message. debug and
 * info pass theirs unchanged.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Logs under one tag; messages are format strings.
 */
public final class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(Throwable throwable, String format, Object... args) {
        // Locale.US keeps numbers formatted the same whatever the device locale is.
        Log.e(tag, String.format(Locale.US, format, args), throwable);
    }
}
