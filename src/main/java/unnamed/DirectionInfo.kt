/*
 * Holds a direction's stops and geographic points, both empty by default.
 */
package unnamed

data class DirectionInfo(
  val stopList:List<Stop> = emptyList(),
  val pointList:List<GeoPoint> = emptyList()
)
