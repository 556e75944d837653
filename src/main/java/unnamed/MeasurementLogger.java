/*
 * Both channels share the caller's tag and differ only in priority, so error and warning lines
 * appear under one tag.
 */
package unnamed;

import android.util.Log;

/**
 * The error and warning log channels.
 */
public class MeasurementLogger {
    public final LogChannel error;
    public final LogChannel warning;

    public MeasurementLogger(String tag) {
        this.error = new LogChannel(tag, Log.ERROR);
        this.warning = new LogChannel(tag, Log.WARN);
    }
}
