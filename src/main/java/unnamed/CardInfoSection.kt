/*
 * Holds one section's title, description and icon as Int values, plus an enabled flag.
 */
package unnamed

data class CardInfoSection(
    val title: Int,
    val description: Int,
    val icon: Int,
    val enable: Boolean
)
