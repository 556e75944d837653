package unnamed

import javax.inject.Inject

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
}
