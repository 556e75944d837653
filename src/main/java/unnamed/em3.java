package unnamed;

import android.util.Log;

/**
 * A client of the remote measurement service; u is the service while connected.
 */
public class em3 {
    public wd3 u;
    public final Logs logs = new Logs();

    public Logs i() {
        return logs;
    }

    /**
     * The log channels; w is the error channel.
     */
    public static final class Logs {
        public final Channel w = new Channel(Log.ERROR);
    }

    /**
     * Writes at one level: c() with a value, d() alone.
     */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void c(Object value, String message) {
            Log.println(priority, "em3", message + ": " + value);
        }

        public void d(String message) {
            Log.println(priority, "em3", message);
        }
    }
}
