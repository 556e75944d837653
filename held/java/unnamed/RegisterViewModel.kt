package unnamed

import javax.inject.Inject

class RegisterViewModel @Inject constructor(
    private val registerUseCase: RegisterUseCase,
    private val userInteractor: UserUseCases,
    private val tokenUseCase: TokenUseCase
) : BaseViewModel() {

    private val mutableResult = dd2<PinEvent>()
    /**
     * Same object as mutableResult, exposed to callers under the public name.
     */
    val result: dd2<PinEvent> = mutableResult
}
