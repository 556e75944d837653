package unnamed

import androidx.lifecycle.viewModelScope
import com.talleza.app.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PasswordViewModel @Inject constructor(
    val passwordUseCase: AuthRepositoryHolder2,
    val changePasswordUseCase: ChangePasswordUseCase
) : BaseViewModel() {
    val passwordState = LiveState<AuthAction>()
    /**
     * Returns the same instance as passwordState, not a copy.
     */
    val passwordStateLive: LiveState<AuthAction> get() = passwordState

    val isPasswordChanging = LiveState<Boolean>()
    /**
     * Same object as isPasswordChanging.
     */
    val isPasswordChangingLive: LiveState<Boolean> get() = isPasswordChanging

    /** The outcome of a password change: the message to show, or the failure. */
    val passwordResultLive = SingleLiveEvent<kotlin.Result<Int>>()

    fun setNewPassword(oldPassword: String, newPassword: String) {
        isPasswordChanging.value = true
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) { changePasswordUseCase.repository.changePassword(oldPassword, newPassword) }
            }
            isPasswordChanging.value = false
            passwordResultLive.setValue(result.map { R.string.password_successfully_changed })
        }
    }

    /** Loading, finished and error events of the password screens. */
    val stateLive: LiveState<Any?> get() = events

    /** Asks for a reset code by SMS; Forgot then opens the SMS-code screen. */
    fun resetPassword(phone: String) = launchWithProgress {
        val activation = passwordUseCase.authRepository.resetPassword(phone)
        passwordState.value = AuthAction.Forgot(activation.phone ?: phone, activation.resendDelay ?: 0, activation.activation)
    }

    /** Sets the new password; Create then opens the PIN screen. */
    fun createPassword(password: String) = launchWithProgress {
        passwordUseCase.authRepository.createPassword(password)
        passwordState.value = AuthAction.Create(password)
    }

    private fun launchWithProgress(block: suspend () -> kotlin.Unit) {
        events.value = CardDetailEvent.Loading
        val failure = CoroutineExceptionHandler { _, error ->
            events.value = CardDetailEvent.Loaded
            events.value = CardDetailEvent.Error(error)
        }
        viewModelScope.launch(failure) {
            block()
            events.value = CardDetailEvent.Loaded
        }
    }
}

