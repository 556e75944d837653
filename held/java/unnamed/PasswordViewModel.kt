package unnamed

import androidx.lifecycle.viewModelScope
import com.talleza.app.R
import javax.inject.Inject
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
}
