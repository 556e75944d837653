package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The stores a logout empties besides the session preferences. */
class LogoutCache(val store: SessionManager)

/** What the settings screen shows once loaded. */
data class SettingsState(val isTouchIdEnabled: Boolean)

/**
 * Settings screen: keeps the device settings, sends the push setting to the server, and tells the
 * screen where each tap leads (navigation for plain screens, clickNavigation for dialogs, the PIN
 * change and the logout result).
 */
class SettingsViewModel(
    val authHolder: AuthHolder,
    val cache: LogoutCache,
    val preferences: SessionManager,
    val settings: GetPaymentConfirmationStateUseCase,
    private val fingerprint: IsFingerprintEnabledUseCase,
    private val userUseCases: UserUseCases,
) : BaseViewModel() {

    val clickNavigation = SingleLiveEvent<SettingsEvent>()
    /** The logout result goes to the screen with its other commands. */
    val logoutResult: SingleLiveEvent<SettingsEvent> get() = clickNavigation
    val navigation = SingleLiveEvent<MenuTarget>()
    val finishEvent = SingleLiveEvent<Boolean>()
    /** The switches' stored states, shown by the screen. */
    val settingsEvent = LiveState<SettingsEvent>()
    /** The silent-mode switch's state, set only when it differs from what the switch shows. */
    val silentModeEvent = SingleLiveEvent<SettingsEvent>()

    /** What the silent-mode switch shows, and whether its next change is the one set from here. */
    private var silentShown = false
    private var silentEcho = false

    private val mutableSettingsState = LiveState<UiState<SettingsState>>()
    val settingsState: LiveData<UiState<SettingsState>> = mutableSettingsState

    fun loadSettings() {
        mutableSettingsState.value = UiState.Loading
        val storage = settings.storage
        mutableSettingsState.value = UiState.Loaded(SettingsState(fingerprint.repository.isFingerprintEnabled()))
        settingsEvent.value = SettingsEvent.PaymentConfirmationChanged(storage.isPaymentConfirmationEnabled())
        // A new screen starts with the switch off.
        silentShown = false
        silentEcho = false
        userUseCases.getUser()?.let { showSilentMode(!it.sendPush) }
    }

    fun onDropPinCodeClicked() {
        clickNavigation.setValue(SettingsEvent.ChangePinCode)
    }

    fun onTouchIdEnableChanged(enabled: Boolean) {
        fingerprint.repository.setFingerprintEnabled(enabled)
    }

    /** Silent mode is the server's send_push turned off; the switch flips it. */
    private fun showSilentMode(silent: Boolean) {
        if (silent == silentShown) return
        silentShown = silent
        silentEcho = true
        silentModeEvent.setValue(SettingsEvent.SilentModeChanged(silent))
    }

    fun onSilentModeEnableChanged() {
        // The change made by showSilentMode is not the user's.
        if (silentEcho) {
            silentEcho = false
            return
        }
        silentShown = !silentShown
        val user = userUseCases.getUser() ?: return
        val updated = user.copy(sendPush = !user.sendPush)
        viewModelScope.launch {
            val saved = try {
                withContext(Dispatchers.IO) { authHolder.authRepository.updateSettings(updated) }
            } catch (e: Exception) {
                false
            }
            if (saved) userUseCases.saveUserUseCase.repository.saveUser(updated)
            // A refused change puts the switch back.
            if (!saved) showSilentMode(!user.sendPush)
        }
    }

    fun onPaymentConfirmationEnableChanged(enabled: Boolean) {
        settings.storage.setPaymentConfirmationEnabled(enabled)
    }

    fun onLanguageClicked() {
        clickNavigation.setValue(SettingsEvent.ShowLanguages)
    }

    fun onChangePhoneClicked() {
        navigation.setValue(MenuTarget.CHANGE_PHONE)
    }

    fun onChangePasswordClicked() {
        navigation.setValue(MenuTarget.CHANGE_PASSWORD)
    }

    fun onInfoClicked() {
        navigation.setValue(MenuTarget.ABOUT)
    }

    fun onContactClicked() {
        navigation.setValue(MenuTarget.CONTACT)
    }

    fun onSupportClicked() {
        navigation.setValue(MenuTarget.SUPPORT)
    }

    fun onDeleteAccountClicked() {
        navigation.setValue(MenuTarget.REMOVE_ACCOUNT)
    }

    fun onLogoutClicked() {
        viewModelScope.launch { logoutCoroutine(this@SettingsViewModel) }
    }
}
