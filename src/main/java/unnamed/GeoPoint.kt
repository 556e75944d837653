/*
 * Holds a coordinate pair; toString labels it Point, not GeoPoint.
 */
package unnamed

data class GeoPoint(
    val latitude: Double,
    val longitude: Double
) {
    override fun toString(): String {
        return "Point(latitude=$latitude, longitude=$longitude)"
    }
}
