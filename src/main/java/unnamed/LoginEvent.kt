package unnamed

/** Events of the login screen. */
sealed class LoginEvent {
    object Loading : LoginEvent()
    object Success : LoginEvent()
    class Failure(val error: Throwable) : LoginEvent()
}

/** Result of a fingerprint login. */
sealed class LoginState {
    object Success : LoginState()
}

/** Login screen state after an uncaught failure (see LoginErrorHandler). */
sealed class OrderCardEvent {
    object Idle : OrderCardEvent()
    class Failure(val error: Throwable) : OrderCardEvent()
}
