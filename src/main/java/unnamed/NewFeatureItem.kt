package unnamed

/** One new feature of a version, with its default and Kazakh texts and pictures. */
data class NewFeatureItem(
    val id: String?,
    val imageUrl: String?,
    val title: String?,
    val imageUrlKk: String?,
    val titleKk: String?
)
