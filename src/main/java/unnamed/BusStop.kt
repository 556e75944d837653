package unnamed

/**
 * A stop as the stop lists and the map show it; isStart and isFinal mark the first and last stop
 * of its direction.
 */
data class BusStop(
    val stopId: String,
    val stopName: String,
    val isStop: Boolean,
    @JvmField val longitude: Double,
    @JvmField val latitude: Double,
    var isStart: Boolean,
    var isFinal: Boolean
)
