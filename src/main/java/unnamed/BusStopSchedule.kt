/*
 * Immutable value pairing a route id with two nullable integer fields.
 */
package unnamed

data class BusStopSchedule(
    val routeId: String,
    val eta: Int?,
    val etaNext: Int?
)
