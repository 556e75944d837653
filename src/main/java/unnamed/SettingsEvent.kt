package unnamed

/**
 * What the settings screen is told to do: show a switch's new state, restart the app, open the
 * language choice or the PIN change, or show the result of a logout.
 */
abstract class SettingsEvent {
    data class SilentModeChanged(val enabled: Boolean) : SettingsEvent()
    data class PaymentConfirmationChanged(val enabled: Boolean) : SettingsEvent()
    object RestartRequested : SettingsEvent()
    object ShowLanguages : SettingsEvent()
    object ChangePinCode : SettingsEvent()
    data class LogoutResult(val success: Boolean) : SettingsEvent()
}
