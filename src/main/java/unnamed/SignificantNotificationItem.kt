package unnamed

/** A notice shown at most numberOfShowsPerDay times a day, with default and Kazakh texts. */
data class SignificantNotificationItem(
    val numberOfShowsPerDay: Int,
    val id: String,
    val title: String,
    val titleKk: String,
    val imageUrl: String,
    val imageUrlKk: String
)
