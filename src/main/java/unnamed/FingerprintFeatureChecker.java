/*
 * Reports whether the device declares the fingerprint hardware feature through the PackageManager.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class FingerprintFeatureChecker {
    public static boolean hasFingerprintFeature(PackageManager packageManager) {
        return packageManager.hasSystemFeature("android.hardware.fingerprint");
    }
}
