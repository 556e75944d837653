package unnamed

/**
 * A pending SMS activation: the activation id to confirm and the delay before a resend.
 */
data class Activation(
    val phone: String?,
    val activation: String,
    val resendDelay: Int?
)
