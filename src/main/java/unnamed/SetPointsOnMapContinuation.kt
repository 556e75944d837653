/*
 * Removes the map items for the fragment's current direction mode, then draws the given points on
 * the main thread through addPointsDelayed, using fresh point lists and bounds builders.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setPointsOnMap(fragment: BusStopMapFragment, points: ArrayList<RouteDirections>) {
    when (fragment.mapType) {
        // REVERSE removes the route-side lines and bus markers from the map, but only busMarkers
        // is emptied.
        Direction.REVERSE -> {
            fragment.routeLines.forEach {
                it.remove()
            }
            fragment.busMarkers.forEach {
                it.remove()
            }
            fragment.busMarkers.clear()
        }
        // MAIN removes the extended-side lines and stop markers from the map, but only stopMarkers
        // is emptied.
        Direction.MAIN -> {
            fragment.selectedRouteLines.forEach {
                it.remove()
            }
            fragment.stopMarkers.forEach {
                it.remove()
            }
            fragment.stopMarkers.clear()
        }
        else -> {
            fragment.busMarkers.forEach {
                it.remove()
            }
            fragment.stopMarkers.forEach {
                it.remove()
            }
            fragment.busMarkers.clear()
            fragment.stopMarkers.clear()
        }
    }

    // These are created fresh on each call, so the camera bounds cover only this call's points.
    val routePoints = arrayListOf<LatLng>()
    val extendedPoints = arrayListOf<LatLng>()
    val bounds = LatLngBounds.Builder()
    val extendedBounds = LatLngBounds.Builder()

    // Drawing switches to Dispatchers.Main because Google Map objects must be touched on the main
    // thread.
    withContext(Dispatchers.Main) {
        addPointsDelayed(points, routePoints, extendedPoints, bounds, fragment, extendedBounds)
    }
}
