package unnamed

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes map objects from a previous call before new ones are drawn; which lists are removed and
 * cleared depends on mapType.
 */
suspend fun setPointsOnMap(fragment: MapsFragment, points: ArrayList<RouteDirections>) {
    when (fragment.mapType) {
        MapType.REVERSE -> {
            fragment.stopMarkers.forEach {
                it.remove()
            }
            fragment.busMarkers.forEach {
                it.remove()
            }
            fragment.busMarkers.clear()
        }
        MapType.MAIN -> {
            fragment.routeMarkers.forEach {
                it.remove()
            }
            fragment.selectedMarkers.forEach {
                it.remove()
            }
            fragment.selectedMarkers.clear()
        }
        else -> {
            fragment.busMarkers.forEach {
                it.remove()
            }
            fragment.selectedMarkers.forEach {
                it.remove()
            }
            fragment.busMarkers.clear()
            fragment.selectedMarkers.clear()
        }
    }

    val routePoints = arrayListOf<LatLng>()
    val extendedPoints = arrayListOf<LatLng>()
    val bounds = LatLngBounds.Builder()
    val extendedBounds = LatLngBounds.Builder()

    // GoogleMap objects must be added on the main thread, so drawing runs on Dispatchers.Main.
    withContext(Dispatchers.Main) {
        addPointsDelayed(points, routePoints, extendedPoints, bounds, fragment, extendedBounds)
    }
}
