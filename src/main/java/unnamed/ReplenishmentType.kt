package unnamed

/**
 * Channel a balance was topped up through; the server sends the constant's name.
 */
enum class ReplenishmentType {
    PAYBOX,
    AGENT,
    QIWI,
    TERMINAL,
    HALYK,
    KASPI,
    KASSA24,
    BCK,
    SBER,
    BEELINE,
    JUSAN
}
