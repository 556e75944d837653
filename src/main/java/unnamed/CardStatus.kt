package unnamed

/**
 * A card's state; the server value is matched by name after upper-casing.
 */
enum class CardStatus {
    CREATED,
    ACTIVATED,
    BLOCKED,
    SBLOCKED
}
