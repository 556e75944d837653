package unnamed;

import android.util.Log;

/**
 * Writes messages to the Android log; each "{}" in the format takes the next argument, and a
 * trailing Throwable is logged with its stack trace.
 */
public final class Logger {

    public static final Logger DEFAULT = new Logger("Logger");

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void v(String format, Object... args) {
        StringBuilder message = new StringBuilder();
        int argIndex = 0;
        int start = 0;
        int mark;
        while ((mark = format.indexOf("{}", start)) >= 0 && argIndex < args.length) {
            message.append(format, start, mark).append(args[argIndex++]);
            start = mark + 2;
        }
        message.append(format.substring(start));
        Throwable thrown = args.length > argIndex && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        Log.v(tag, message.toString(), thrown);
    }
}
