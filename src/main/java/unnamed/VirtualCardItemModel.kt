/*
 * Holds resource ids for an item's icon, title and description, and flags whether the item is the
 * last one.
 */
package unnamed

data class VirtualCardItemModel(
    val iconRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val isLast: Boolean
)
