/*
 * Exposes one boolean flag, created once in the static block from the measurement package's
 * content URI with a default of false; isEnabled unboxes its current value on each call.
 */
package unnamed;

import android.net.Uri;

public final class AnalyticsFlags implements AnalyticsFixFlags {
    public static final FlagValue updateWithAnalyticsFix;

    static {
        Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
        updateWithAnalyticsFix = new QrMatrixParser(uri, "", "", true, true).newBooleanCall("measurement.collection.service.update_with_analytics_fix", false);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) updateWithAnalyticsFix.get();
    }
}
