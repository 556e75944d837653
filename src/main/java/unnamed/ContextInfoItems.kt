package unnamed

/** A new feature of a version, with its texts and pictures in both languages. */
data class NewFeatureItem(
    val id: String?,
    val imageUrl: String?,
    val title: String?,
    val imageUrlKk: String?,
    val titleKk: String?
)

/** A version's experiments: the asynchronous payment settings. */
data class ExperimentsItem(val asyncPayment: AsyncPayment)

/** A notice shown up to numberOfShows times a day, in both languages. */
data class SignificantNotificationItem(
    val numberOfShows: Int,
    val id: String,
    val title: String?,
    val titleKk: String?,
    val imageUrl: String?,
    val imageUrlKk: String?
)

/** The context info read from the server: the versions and the last page the user saw. */
data class VersionInfoResult(val platform: Platform, val lastPosition: Int) {
    /** Async payment settings of the current (first) version entry; null when it has none. */
    val asyncPaymentConfig: AsyncPayment?
        get() = platform.versionInfoList.firstOrNull()?.experiments?.asyncPayment
}
