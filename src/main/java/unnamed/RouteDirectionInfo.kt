package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One direction of a route in the route list: its stops and the points of its line. cards is not
 * carried in a Parcel.
 */
class RouteDirectionInfo(
    val stops: List<StopModel>?,
    val points: List<GeoPoint>?,
    val cards: List<Card>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (stops != null) 1 else 0)
        stops?.let { dest.writeTypedList(it) }
        dest.writeInt(points?.size ?: -1)
        points?.forEach {
            dest.writeDouble(it.latitude)
            dest.writeDouble(it.longitude)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteDirectionInfo> {
            override fun createFromParcel(parcel: Parcel): RouteDirectionInfo {
                val stops = if (parcel.readInt() != 0) {
                    ArrayList<StopModel>().also { parcel.readTypedList(it, StopModel) }
                } else null
                val pointCount = parcel.readInt()
                val points = if (pointCount >= 0) {
                    List(pointCount) { GeoPoint(parcel.readDouble(), parcel.readDouble()) }
                } else null
                return RouteDirectionInfo(stops, points)
            }

            override fun newArray(size: Int): Array<RouteDirectionInfo?> = arrayOfNulls(size)
        }

        /** The list form of a route direction from the route server. */
        fun from(info: DirectionInfo): RouteDirectionInfo {
            val last = info.stopList.lastIndex
            return RouteDirectionInfo(
                info.stopList.mapIndexed { index, stop ->
                    StopModel(stop.id, stop.name, stop.latitude, stop.longitude, index == 0, index == last)
                },
                info.pointList
            )
        }
    }
}

/** A route for the route list, unselected. */
fun Route.toModel() = RouteModel(
    id, number, busCount,
    RouteDirectionInfo.from(mainDirectionInfo),
    RouteDirectionInfo.from(reverseDirectionInfo),
    false
)

/** The cards and stops of both directions of a route. */
data class RouteData2(
    val mainDirectionCards: List<RouteCard>,
    val reverseDirectionCards: List<RouteCard>,
    val mainDirectionStops: List<BusStop>,
    val reverseDirectionStops: List<BusStop>
)

/** A card entry made up for a route direction. */
data class RouteCard(
    val uid: String,
    val number: String,
    val reverse: Boolean,
    val type: PassengerType,
    val subType: PreferentialType?,
    val main: Boolean,
    val isBlocked: Boolean
)
