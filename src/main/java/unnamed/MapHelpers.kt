package unnamed

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.talleza.app.R

/** A route line through [stops] in [color] (a colour string like "#1E88E5"). */
fun polylineOf(color: String, stops: List<BusStop>): PolylineOptions =
    PolylineOptions()
        .color(Color.parseColor(color))
        .width(7f)
        .addAll(stops.map { LatLng(it.latitude, it.longitude) })

/**
 * A route's two directions for the map: the main (route) and reverse (extended) line points, and
 * the stops of each.
 */
class RouteDirections(
    val routePoints: List<BusStop>,
    val extendedPoints: List<BusStop>,
    val stopsRoutePoints: List<BusStop>,
    val stopsExtendedPoints: List<BusStop>
) {
    fun routeLatLngs(): List<LatLng> = routePoints.map { LatLng(it.latitude, it.longitude) }
    fun extendedLatLngs(): List<LatLng> = extendedPoints.map { LatLng(it.latitude, it.longitude) }
}

/** The route's directions for the map: the points of its lines and its stops, there and back. */
fun RouteModel.toDirections(): RouteDirections {
    val line = { info: RouteDirectionInfo? ->
        info?.points.orEmpty().map { BusStop("", "", false, it.longitude, it.latitude, false, false) }
    }
    val stops = toModel()
    return RouteDirections(line(mainDirectionInfo), line(reverseDirectionInfo), stops.mainDirectionStops, stops.reverseDirectionStops)
}

/** The routes shown on the map, in the panel under it: number, bus count and end stops. */
class RoutesAdapter : BaseQuickAdapter<RoutePath, BaseViewHolder>(R.layout.item_route_new) {
    override fun convert(holder: BaseViewHolder, item: RoutePath) {
        val route = item.route
        val stops = route.mainDirectionInfo?.stops
        holder.setText(R.id.tvRouteNumber, route.number)
            .setText(R.id.tvBusCount, String.format(holder.itemView.resources.getString(R.string.bus_count), route.busCount))
            .setText(R.id.tvStartAndStop, if (!stops.isNullOrEmpty()) stops.first().name + " ⇄ " + stops.last().name else "")
    }
}

/** The state of the bus server connection. */
enum class ConnectionState {
    Disconnected,
    Connecting,
    Authorization,
    Sync,
    Working
}
