package unnamed

/**
 * State of a history entry; the server sends the constant's name.
 */
enum class HistoryStatus {
    SUCCESS,
    PROCESSING,
    ERROR
}
