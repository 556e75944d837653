package unnamed

/** A bus route as the route server gives it: its number, bus count and both directions. */
data class Route(
    val id: Int,
    val number: String,
    val busCount: Int,
    val mainDirectionInfo: DirectionInfo,
    val reverseDirectionInfo: DirectionInfo
)

/** A stop of a route direction. */
data class Stop(
    val id: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double
) : java.io.Serializable
