package unnamed

import android.content.Context

/** Whether the user turned on login with a fingerprint (settings), kept on the device. */
class FingerprintSettings(context: Context) {
    private val prefs = context.getSharedPreferences("fingerprint", Context.MODE_PRIVATE)

    fun isFingerprintEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    fun setFingerprintEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    private companion object {
        const val KEY_ENABLED = "enabled"
    }
}

/** The fingerprint setting as the PIN screen reads it. */
class IsFingerprintEnabledUseCase(val repository: FingerprintSettings)
