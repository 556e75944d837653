package unnamed;

import android.content.Context;

import java.util.Objects;

/** The measurement service's core: its context and logger. */
public class MeasurementCore {
    public final Context context;
    public final MeasurementLogger logger;

    public MeasurementCore(Context context, MeasurementLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    /** Throws when the component was not created. */
    public static void checkInitialized(Object component) {
        Objects.requireNonNull(component, "Component not created");
    }
}
