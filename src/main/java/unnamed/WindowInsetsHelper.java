/*
 * Groups thin static wrappers around platform calls that need newer API levels, so the calls sit
 * apart from code that must run on older versions.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;

import java.util.List;

public final class WindowInsetsHelper {
    public static int getAdServicesExtensionVersion() {
        // Returns the extension version the platform reports for this extension id.
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets startInsets, Insets endInsets) {
        return new WindowInsetsAnimation.Bounds(startInsets, endInsets);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // Passes a null package, pid 0 and a limit of 0, which the platform reads as the caller's
        // package, any process and no cap on entries.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void clearLightNavigationBars(final WindowInsetsController windowInsetsController) {
        // Sets the value to 0 under a mask of only the light navigation bar flag, so that flag is
        // cleared and other appearance flags stay as they are.
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
