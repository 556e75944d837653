package unnamed

/**
 * The pay button of the payment confirmation dialog (kind 1): pays the ride of the confirmed bus
 * with the scanner's card.
 */
class FragmentEventAction(
    private val fragment: QrCodeScannerFragment,
    private val event: PaymentEvent,
    private val kind: Int
) : () -> kotlin.Unit {
    override fun invoke() {
        if (kind == 1 && event is PaymentEvent.QrCodePaymentInfo) {
            fragment.scanViewModel.payByTransport(fragment.card, event.transportCode)
        }
    }
}
