package unnamed

/**
 * Channel of a balance replenishment; the server sends the constant name.
 */
enum class ReplenishmentType {
    PAYBOX,
    AGENT,
    QIWI,
    TERMINAL,
    HALYK,
    KASPI,
    KASSA_24,
    BCK,
    SBER,
    BEELINE,
    JUSAN
}
