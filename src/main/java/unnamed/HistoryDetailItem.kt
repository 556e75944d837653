package unnamed

/**
 * Pairs a required text value with an optional title.
 */
data class HistoryDetailItem(val title: String?, val value: String)
