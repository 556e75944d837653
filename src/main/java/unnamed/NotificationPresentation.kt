package unnamed

/** How often the significant notification was shown today, and how often it may be. */
data class NotificationPresentation(val currentShows: Int, val numberOfShowsPerDay: Int)
