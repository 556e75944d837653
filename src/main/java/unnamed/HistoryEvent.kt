package unnamed

/**
 * What the history screen shows: a page of sections, the period totals, or the sections of a
 * third-party card.
 */
sealed class HistoryEvent {
    data class Loaded(val items: MutableList<HistorySection>) : HistoryEvent()

    data class Totals(val income: Int, val expense: Int) : HistoryEvent()

    data class ThirdPartyLoaded(val items: MutableList<HistorySection>) : HistoryEvent()
}
