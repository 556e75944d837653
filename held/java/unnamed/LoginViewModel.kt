package unnamed

import javax.inject.Inject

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
}
