/*
 * Checks whether the installed com.android.vending package is recent enough, returning false and
 * logging an error when the package manager is unavailable or the lookup throws.
 */
package unnamed;

public final class InstallReferrerChecker {

    public final MeasurementCore app;

    public InstallReferrerChecker(MeasurementHost state) {
        app = state.core;
    }

    public final boolean isPlayStoreCompatible() {
        MeasurementCore app = this.app;
        try {
            PackageInfoProvider packageManager = PackageWrappers.packageManager(app.context);
            if (packageManager == null) {
                MeasurementLogger logger = app.logger;
                // checkInitialized is run on the logger before it is written to, in both failure
                // paths.
                MeasurementCore.checkInitialized(logger);
                logger.error.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            int playStoreVersion = packageManager.getPackageInfo2(128, "com.android.vending").versionCode;
            // Only a versionCode at or above the fixed threshold counts as compatible; a lower
            // version returns false without logging.
            if (playStoreVersion >= 80837300) {
                return true;
            }
            return false;
        } catch (Exception exception) {
            MeasurementLogger logger = app.logger;
            MeasurementCore.checkInitialized(logger);
            logger.error.logValue(exception, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
}
