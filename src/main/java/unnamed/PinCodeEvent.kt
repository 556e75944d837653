package unnamed

/** Events of the PIN screen. */
sealed class PinCodeEvent {
    object Loading : PinCodeEvent()
    object Success : PinCodeEvent()
    class Failure(val error: Throwable?) : PinCodeEvent()
    class Error(val message: String?) : PinCodeEvent()
    object PinRejected : PinCodeEvent()
    object PinCorrect : PinCodeEvent()
    /** A new PIN was stored; proceed tells whether the screen moves on after the fingerprint offer. */
    class PinSaved(val proceed: Boolean) : PinCodeEvent()
    object ClearInput : PinCodeEvent()
    object RepeatCode : PinCodeEvent()
    object EnterNewCode : PinCodeEvent()
    object ConfirmCode : PinCodeEvent()
    object CodeChanged : PinCodeEvent()
    object Completed : PinCodeEvent()
    object RestartApp : PinCodeEvent()
    object IncorrectPin : PinCodeEvent()
    object MismatchPin : PinCodeEvent()
    object AttemptsLimited : PinCodeEvent()
    object AttemptsLimitReached : PinCodeEvent()
}
