package unnamed

/**
 * How a ride was paid; the server sends the constant's name.
 */
enum class PaymentType {
    CARD,
    CASH,
    QRCODE
}
