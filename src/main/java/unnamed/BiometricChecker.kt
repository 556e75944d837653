package unnamed

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * Whether the device can authenticate with a fingerprint: i() is androidx BiometricManager's
 * answer, 0 (BIOMETRIC_SUCCESS) when a fingerprint is enrolled.
 */
class BiometricChecker(context: Context) {
    private val manager = BiometricManager.from(context)

    @Suppress("DEPRECATION")
    fun i(): Int = manager.canAuthenticate()
}
