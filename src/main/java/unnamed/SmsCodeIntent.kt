package unnamed

/** Why the SMS-code screen was opened; it decides what a confirmed code leads to. */
enum class SmsCodeIntent {
    REGISTER,
    FORGOT_PASSWORD,
    CHANGE_PHONE,
    BIND_CARD
}
