/*
 * Closed set of payment events: empty, QR payment info with a transport code, QR success, and
 * third-party card activation.
 */
package unnamed

sealed class PaymentEvent {

    object EmptyEvent : PaymentEvent()

    data class QrCodePaymentInfo(
        val paymentInfoModel: PaymentInfoModel,
        val transportCode: String
    ) : PaymentEvent()

    data class QrCodePaymentSuccess(
        val ticketModel: TicketModel?,
        val uuid: String?
    ) : PaymentEvent()

    data class ThirdPartyCardAdd(
        val activationModel: Activation
    ) : PaymentEvent()
}
