/*
 * Immutable record of one ride, with timestamp, price and expiresAt kept as raw strings.
 */
package unnamed

data class Ride(
    val id: Int,
    val timestamp: String,
    val price: String,
    val transport: String,
    val route: String,
    val paymentType: PaymentType?,
    val uuid: String?,
    val transporter: String?,
    val isActive: Boolean,
    val cardType: PassengerType,
    val transportCode: String?,
    val expiresAt: String?
)
