/*
 * Accessors for the context and the shared reporter, logger, analytics and messaging components.
 */
package unnamed;

import android.content.Context;

public interface AppComponents {

    Context getContext();

    ErrorReporter getDispatcher();

    MeasurementLogger getLogger();

    AnalyticsRunner getAnalytics();

    ActivationMapper getMessaging();
}
