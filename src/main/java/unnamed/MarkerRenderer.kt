package unnamed

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * A live bus on the map: a marker turned to its course (half transparent when the bus is not
 * active) and a label marker above it.
 */
class MarkerRenderer(
    @JvmField val key: Int,
    @JvmField val bus: BusModel,
    googleMap: GoogleMap?,
    icon: Bitmap,
    label: Bitmap
) {
    @JvmField
    var busMarker: Marker? = googleMap?.addMarker(
        MarkerOptions()
            .position(LatLng(bus.latitude, bus.longitude))
            .icon(BitmapDescriptorFactory.fromBitmap(icon))
            .rotation(bus.course.toFloat())
            .anchor(0.5f, 0.5f)
            .alpha(if (bus.isActive) 1f else 0.5f)
    )

    @JvmField
    var labelMarker: Marker? = googleMap?.addMarker(
        MarkerOptions()
            .position(LatLng(bus.latitude, bus.longitude))
            .icon(BitmapDescriptorFactory.fromBitmap(label))
            .anchor(0.5f, 1f)
            .alpha(if (bus.isActive) 1f else 0.5f)
    )

    /** Buses of the shown direction (all for ALL) are visible; their labels only from zoom 15. */
    fun update(mapType: Direction, zoom: Float) {
        val shown = mapType == Direction.ALL || (mapType == Direction.MAIN) == bus.direction
        busMarker?.isVisible = shown
        labelMarker?.isVisible = shown && zoom >= 15f
    }

    companion object {
        @JvmStatic
        fun setPosition(marker: Marker, position: LatLng) {
            marker.position = position
        }
    }
}
