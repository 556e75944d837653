package unnamed

/** Events of the registration, login and SMS-code screens. */
sealed class PinEvent {
    /** An SMS code was sent for a new registration. */
    class SmsCodeRequested(val phone: String, val activation: String, val resendDelay: Int) : PinEvent()

    /** An SMS code was sent to confirm a new phone number. */
    class SmsSent(val phone: String, val activation: String, val resendDelay: Int, val newPhone: String?) : PinEvent()

    /** The code was sent again; the resend timer restarts for this many seconds. */
    class Resend(val seconds: Int) : PinEvent()

    /** Login succeeded: the password goes on to the PIN screen. */
    class Password(val password: String) : PinEvent()

    /** The SMS code was confirmed. */
    object Action : PinEvent()
}
