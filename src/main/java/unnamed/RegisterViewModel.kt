/*
 * Runs phone registration as three coroutine actions: requesting an SMS code, verifying it, and
 * resending it. Each action goes through launchWithProgress, which sets events to Loading, runs
 * the repository call in viewModelScope and sets Finished only if the call completes normally.
 * Outcomes leave through separate streams: sendCodeState for a requested code, result for Action
 * and Resend, and errorState for requestCode failures.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RegisterViewModel @Inject constructor(
    private val registerUseCase: RegisterUseCase,
    private val userInteractor: UserUseCases,
    private val tokenUseCase: TokenUseCase
) : BaseViewModel() {

    private val mutableResult = dd2<PinEvent>()
    val result: dd2<PinEvent> = mutableResult

    private val mutableSendCodeState = MutableLiveData<Event<PinEvent>>()
    /** The code was sent: the SMS-code screen opens (StateConsumer case 10). */
    val sendCodeState: LiveData<Event<PinEvent>> = mutableSendCodeState

    private val mutableErrorState = MutableLiveData<Event<Throwable>>()
    val errorState: LiveData<Event<Throwable>> = mutableErrorState

    /** Registers the phone; the server sends an SMS code. */
    fun requestCode(phone: String) = launchWithProgress(
        CoroutineExceptionHandler { _, error ->
            events.postValue(CardDetailEvent.Finished)
            // On failure the block's own Finished is never reached, so this handler ends the
            // loading state itself before reporting the error; postValue lets it run off the main
            // thread.
            mutableErrorState.postValue(Event(error))
        }
    ) {
        val activation = registerUseCase.repository.register(phone)
        // Server values take priority; a missing phone falls back to the one passed in, and a
        // missing delay becomes 0.
        mutableSendCodeState.value = Event(
            PinEvent.SmsCodeRequested(activation.phone ?: phone, activation.activation, activation.resendDelay ?: 0)
        )
    }

    /** Confirms the SMS code; the session (token and client) is stored and Action sent. */
    fun verifyCode(phone: String, activation: String, code: String) = launchWithProgress {
        val (client, token) = registerUseCase.repository.activate(phone, activation, code)
        if (token != null) tokenUseCase.storage.clearToken(token)
        if (client != null) userInteractor.saveUserUseCase.repository.saveUser(client)
        mutableResult.value = PinEvent.Action
    }

    /** Sends the code again; Resend restarts the screen's timer. */
    fun resend(phone: String, activation: String?) = launchWithProgress {
        val next = registerUseCase.repository.resendActivation(phone, activation)
        mutableResult.value = PinEvent.Resend(next.resendDelay ?: 0)
    }

    /**
     * Every action except requestCode gets the default ExceptionHandlerImpl handler, so its
     * failures bypass errorState.
     */
    private fun launchWithProgress(
        handler: CoroutineExceptionHandler = ExceptionHandlerImpl(this),
        block: suspend () -> kotlin.Unit
    ) {
        events.value = CardDetailEvent.Loading
        viewModelScope.launch(handler) {
            block()
            // Reached only when block returns without throwing; on an exception the handler alone
            // decides what events shows next.
            events.value = CardDetailEvent.Finished
        }
    }
}
