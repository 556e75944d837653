/*
 * Pairs one tag with one Android log priority; every overload ends in a Log.println call.
 */
package unnamed;

import android.util.Log;

/**
 * Writes messages at one log level, optionally with a value.
 */
public final class LogChannel {
    public final String tag;
    public final int priority;

    public LogChannel(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, tag, message);
    }

    /**
     * Writes the message, a colon, then the value's string, e.g. "count: 5".
     */
    public void log(Object value, String message) {
        Log.println(priority, tag, message + ": " + value);
    }

    public void logValue(Object value, String message) {
        log(value, message);
    }

    public void logWithValue(Object value, String message) {
        log(value, message);
    }

    /**
     * Goes through log(Object, String), so only the throwable's toString is written, without a
     * stack trace.
     */
    public void report(Throwable throwable, String message) {
        log(throwable, message);
    }
}
