package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val userInteractor: UserUseCases,
    private val tokenUseCase: TokenUseCase
) : BaseViewModel() {

    private val stateFlow = dd2<PinEvent>()
    /**
     * Same object as stateFlow, exposed under a second name.
     */
    val state: dd2<PinEvent> = stateFlow

    /** Failures (see LoginErrorHandler) reach the screen through the same events. */
    val stateLive: LiveState<Any?> get() = events

    /**
     * Logs in; on success the token and the client are stored, the password goes on to the PIN
     * screen (state) and Success is sent.
     */
    fun login(password: String, phone: String) {
        events.value = LoginEvent.Loading
        viewModelScope.launch(LoginErrorHandler(this)) {
            val (client, token) = loginUseCase.repository.login(phone, password) as AuthResult<*, *>
            tokenUseCase.storage.clearToken(token as String)
            userInteractor.saveUserUseCase.repository.saveUser(client as Client)
            stateFlow.value = PinEvent.Password(password)
            events.value = LoginEvent.Success
        }
    }
}
