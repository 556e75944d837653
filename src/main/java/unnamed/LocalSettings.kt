package unnamed

/**
 * Settings kept only on the device: whether the store review was already asked for, and whether
 * a QR payment is confirmed in a dialog before it is sent.
 */
class LocalSettings(private val preferences: PreferencesStore) {
    fun isReviewed(): Boolean = preferences.prefs.getBoolean(KEY_REVIEWED, false)

    fun setReviewed() = preferences.putValue(true, KEY_REVIEWED)

    fun isPaymentConfirmationEnabled(): Boolean = preferences.prefs.getBoolean(KEY_PAYMENT_CONFIRMATION, false)

    fun setPaymentConfirmationEnabled(enabled: Boolean) = preferences.putValue(enabled, KEY_PAYMENT_CONFIRMATION)

    /** The id of the newest notification shown on the notifications list (0: none yet). */
    fun lastSeenNotification(): Int = preferences.prefs.getInt(KEY_LAST_SEEN_NOTIFICATION, 0)

    fun setLastSeenNotification(id: Int) = preferences.putValue(id, KEY_LAST_SEEN_NOTIFICATION)

    private companion object {
        const val KEY_REVIEWED = "app_reviewed"
        const val KEY_PAYMENT_CONFIRMATION = "payment_confirmation"
        const val KEY_LAST_SEEN_NOTIFICATION = "last_seen_notification"
    }
}

/** Whether the store review was asked for; setReviewed records that it was. */
class IsAppReviewedUseCase(val repository: LocalSettings) {
    fun setReviewed() = repository.setReviewed()
}

class SetIsAppReviewedUseCase(val repository: LocalSettings)

/** The payment-confirmation setting as the scanner and settings read it. */
class GetPaymentConfirmationStateUseCase(val storage: LocalSettings)
