package unnamed

/**
 * A row of the route database's routes table; both directions are kept as JSON text.
 */
data class Item(
    val id: Int,
    val number: String,
    val busCount: Int,
    val mainDirectionInfo: String,
    val reverseDirectionInfo: String
)
