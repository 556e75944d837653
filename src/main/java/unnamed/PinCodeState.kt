package unnamed

/** The state of a PIN operation after a failure (see PinCodeErrorHandler). */
sealed class PinCodeState {
    object Processing : PinCodeState()
    object Reset : PinCodeState()
    object Aborted : PinCodeState()
    object Failed : PinCodeState()
    object OperationFailed : PinCodeState()
    class Error(val exception: Throwable) : PinCodeState()
}
