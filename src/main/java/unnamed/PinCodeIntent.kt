package unnamed

/** What the PIN screen is opened for: store a new PIN after login or password creation, enter it, or change it. */
enum class PinCodeIntent {
    LOGIN,
    ENTER,
    CHANGE,
    CREATE
}
