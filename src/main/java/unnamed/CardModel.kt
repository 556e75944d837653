package unnamed

/**
 * Where the QR scanner was opened from; QrCodeScannerFragment reads it by name from "from".
 */
enum class CardModel {
    PAYMENT,
    BIND_CARD,
    ADD_CARD_MENU,
    REGISTRATION,
    SCAN
}
