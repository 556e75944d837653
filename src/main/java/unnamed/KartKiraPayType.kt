package unnamed

/** How a travel plan is paid: from a card's balance (NFC) or by bank card (POS). */
enum class KartKiraPayType(val id: Int) {
    PayTypeNFC(0),
    PayTypePOS(1)
}
