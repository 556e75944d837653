/*
 * After a short pause, draws each route direction's polylines and stop markers on the fragment's
 * map, choosing which sets to draw by its direction mode, and collects the points into the
 * caller's lists and bounds builders. Route data goes to routeLines and busMarkers, and extended
 * data goes to selectedRouteLines and stopMarkers. Once everything is drawn, the camera is fitted
 * to the collected bounds, but only when the fragment was following location.
 */
package unnamed

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.delay

suspend fun addPointsDelayed(
    points: ArrayList<RouteDirections>, routePoints: ArrayList<LatLng>,
    extendedPoints: ArrayList<LatLng>, bounds: LatLngBounds.Builder, fragment: BusStopMapFragment,
    extendedBounds: LatLngBounds.Builder
) {
    // Suspends for 300 ms without blocking the thread before any drawing starts.
    delay(300)

    // for each point set a new marker and route on map
    points.forEachIndexed { index, pointsInfo ->
        when (fragment.mapType) {
            // ALL draws both the route and extended sets; each stop gets a marker tagged with the
            // direction's index only when isStopWithoutMarker accepts it for that marker list.
            Direction.ALL -> {
                routePoints.addAll(pointsInfo.routeLatLngs())       // route
                extendedPoints.addAll(pointsInfo.extendedLatLngs()) // extended route
                pointsInfo.stopsRoutePoints.forEach {               //stops
                    if (fragment.isStopWithoutMarker(fragment.busMarkers, it))
                        fragment.addStopMarker(it, index, fragment.busMarkers)
                }
                pointsInfo.stopsExtendedPoints.forEach {            //stops extended
                    if (fragment.isStopWithoutMarker(fragment.stopMarkers, it))
                        fragment.addStopMarker(it, index, fragment.stopMarkers)
                }

                // build route poly line
                val polylineOptions = polylineOf(fragment.routeColors[index], pointsInfo.routePoints)
                // With no map, the line is neither drawn nor kept in routeLines, but its points
                // were still added to routePoints above.
                fragment.googleMap?.let { fragment.routeLines.add(it.addPolyline(polylineOptions)) }

                // build extended route poly line
                val polylineOptions1 =
                    polylineOf(fragment.routeColors[index], pointsInfo.extendedPoints)
                fragment.googleMap?.let { fragment.selectedRouteLines.add(it.addPolyline(polylineOptions1)) }
            }
            // MAIN fills only the route side, so extendedPoints stays empty.
            Direction.MAIN -> {
                routePoints.addAll(pointsInfo.routeLatLngs())       // route
                pointsInfo.stopsRoutePoints.forEach {               //stops
                    if (fragment.isStopWithoutMarker(fragment.busMarkers, it))
                        fragment.addStopMarker(it, index, fragment.busMarkers)
                }
                // build route poly line
                val polylineOptions = polylineOf(fragment.routeColors[index], pointsInfo.routePoints)
                fragment.googleMap?.let { fragment.routeLines.add(it.addPolyline(polylineOptions)) }
            }
            // REVERSE fills only the extended side, so routePoints stays empty.
            Direction.REVERSE -> {
                extendedPoints.addAll(pointsInfo.extendedLatLngs()) // extended route
                pointsInfo.stopsExtendedPoints.forEach {            //stops extended
                    if (fragment.isStopWithoutMarker(fragment.stopMarkers, it))
                        fragment.addStopMarker(it, index, fragment.stopMarkers)
                }
                // build extended route poly line
                val polylineOptions1 =
                    polylineOf(fragment.routeColors[index], pointsInfo.extendedPoints)
                fragment.googleMap?.let { fragment.selectedRouteLines.add(it.addPolyline(polylineOptions1)) }
            }
        }
    }

    // Each bounds builder takes in every point in its list, including any points the caller's list
    // already held.
    routePoints.forEach { bounds.include(it) }
    extendedPoints.forEach { extendedBounds.include(it) }

    // The camera only moves when route or extended points exist; build() throws on an
    // empty builder.
    if (routePoints.isEmpty() && extendedPoints.isEmpty()) return

    // Route bounds take priority: MAIN or ALL with route points uses bounds, while REVERSE has
    // only extended points and so uses extendedBounds.
    val builtBounds = if (routePoints.isNotEmpty()) bounds.build() else extendedBounds.build()
    // followingLocation is cleared first, so the camera is fitted on only one draw after it was
    // set, and later draws leave the camera where it is.
    if (fragment.followingLocation) {
        fragment.followingLocation = false
        // The animation waits for the map-loaded callback because newLatLngBounds with padding,
        // here 100 pixels, needs the map to be laid out.
        fragment.googleMap?.setOnMapLoadedCallback {
            fragment.googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builtBounds, 100))
        }
    }
}
