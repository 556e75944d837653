package unnamed;

import android.net.Uri;

/**
 * Backs the two default-event-parameter checks with boolean flags that are built once in static
 * initialisation and default to false. isReady reads the client dev flag and isFinished reads the
 * service flag. Each get call reads the flag's current value rather than a cached boolean.
 */
public final class MeasurementFlags implements DefaultEventParamsFlags {
    public static final FlagValue clientDevFlag;
    public static final FlagValue serviceFlag;

    static {
        Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
        // Both flags come from this one builder, so they share the same URI and settings.
        QrMatrixParser qrMatrixParser = new QrMatrixParser(uri, "", "", true, true);
        clientDevFlag = qrMatrixParser.newBooleanCall("measurement.set_default_event_parameters_with_backfill.client.dev", false);
        serviceFlag = qrMatrixParser.newBooleanCall("measurement.set_default_event_parameters_with_backfill.service", false);
    }

    @Override
    public final boolean isReady() {
        return ((Boolean) clientDevFlag.get()).booleanValue();
    }

    @Override
    public final boolean isFinished() {
        return ((Boolean) serviceFlag.get()).booleanValue();
    }
}
