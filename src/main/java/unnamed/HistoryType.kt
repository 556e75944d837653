package unnamed

/**
 * Kind of a history entry; the server sends the constant's name.
 */
enum class HistoryType {
    REPLENISHMENT,
    RIDE,
    SCHOOL,
    TRANSFER,
    TRAVEL_CARD
}
