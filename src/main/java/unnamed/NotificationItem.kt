package unnamed

/** A notification row: its texts, icon address, formatted time and sender. */
data class NotificationItem(
    val id: Int,
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val time: String?,
    val source: String
)

/** The notifications of the page just loaded. */
sealed class NotificationListState {
    data class Loaded(val list: ArrayList<NotificationItem>) : NotificationListState()
}

/**
 * Whether there are notifications the user has not seen; the menu shows a badge for it.
 * NotificationListViewModel sets it: checkUnread when the menu opens, false when the list shows.
 */
object EventsHolder {
    val events = LiveState<Boolean>()
}
