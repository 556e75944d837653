package unnamed

import android.content.Context

/**
 * Settings kept only on this device: fingerprint login and the confirmation asked before a QR
 * payment.
 */
class LocalSettings(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isTouchIdEnabled(): Boolean = prefs.getBoolean(KEY_TOUCH_ID, false)

    fun setTouchIdEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_TOUCH_ID, enabled).apply()
    }

    fun isPaymentConfirmationEnabled(): Boolean = prefs.getBoolean(KEY_PAYMENT_CONFIRMATION, false)

    fun setPaymentConfirmationEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_PAYMENT_CONFIRMATION, enabled).apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val PREFS_NAME = "settings"
        const val KEY_TOUCH_ID = "touch_id_enabled"
        const val KEY_PAYMENT_CONFIRMATION = "payment_confirmation_enabled"
    }
}

/** Hands the device settings to the screens that read them. */
class LocalSettingsUseCase(val storage: LocalSettings)

/** The stores a logout empties besides the session. */
class LocalSettingsCache(val store: LocalSettingsUseCase)
