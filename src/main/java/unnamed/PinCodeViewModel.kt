/*
 * Each public method launches on viewModelScope with a PinCodeErrorHandler, so a failure becomes a
 * PinCodeState and then CardDetailEvent.Finish. setPin sends Loading, runs the encryption on IO,
 * then sends Success. getPin reads the stored PIN on IO and publishes it through getPinChannel.
 * The encryptor, use case and PinData all share the one BiometricStorage.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The PIN screen's model: setPin stores a new PIN encrypted with the Keystore key, getPin reads
 * the stored one back for the screen to compare.
 */
class PinCodeViewModel(
    val isFingerprintEnabledUseCase: IsFingerprintEnabledUseCase,
    val signOutUseCase: SignOutUseCase,
    val fingerprintHelper: BiometricStorage
) : BaseViewModel() {
    val pinCodeEncryptor = PinCodeEncryptor(fingerprintHelper)
    val pinCodeUseCase = PinCodeUseCase(fingerprintHelper)
    val pinData = PinData(fingerprintHelper)

    val state = MutableLiveData<PinCodeState>()
    val loginState = MutableLiveData<LoginState>()

    private val mutableEventChannel = MutableLiveData<PinCodeEvent>()
    val eventChannel: LiveData<PinCodeEvent> = mutableEventChannel

    private val mutableGetPinChannel = SingleLiveEvent<Result4>()
    val getPinChannel: LiveData<Result4> = mutableGetPinChannel

    fun setPin(code: String) {
        mutableEventChannel.value = PinCodeEvent.Loading
        viewModelScope.launch(PinCodeErrorHandler(this)) {
            withContext(Dispatchers.IO) {
                // Captures the IO block's coroutineContext, so the continuation gets the job it
                // runs under.
                val scope = object : JobProvider { override val job: CoroutineContext = coroutineContext }
                // The current continuation is handed over. A return of COROUTINE_SUSPENDED makes
                // the block wait until EncryptPinCodeContinuation resumes it. Any other return is
                // the result at once.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    EncryptPinCodeContinuation(true, this@PinCodeViewModel, code, null).invoke(scope, continuation as Continuation<Unit>)
                }
            }
            // Reached only if the encryption did not throw, and back on the launch's main
            // dispatcher after withContext.
            mutableEventChannel.value = PinCodeEvent.Success
        }
    }

    fun getPin() {
        viewModelScope.launch(PinCodeErrorHandler(this)) {
            val pinCode = withContext(Dispatchers.IO) { pinCodeUseCase.pinCodeRepository.getPinCode() }
            // Set after withContext returns, so the LiveData is written on the main thread.
            mutableGetPinChannel.value = Result4.Success(pinCode)
        }
    }

    fun loginWithFingerprint() {
        viewModelScope.launch(PinCodeErrorHandler(this)) { unnamed.loginWithFingerprint(this@PinCodeViewModel) }
    }
}
