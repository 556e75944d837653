package unnamed

import com.google.gson.Gson
import com.rallafen.data.model.DirectionInfoData
import com.rallafen.data.model.RouteData

/**
 * Converts routes between the route server's form and the routes table's rows.
 */
object InitServerHash {
    fun toRouteData(entity: Item, gson: Gson): RouteData = RouteData(
        entity.id,
        entity.number,
        entity.busCount,
        gson.fromJson(entity.mainDirectionInfo, DirectionInfoData::class.java),
        gson.fromJson(entity.reverseDirectionInfo, DirectionInfoData::class.java)
    )

    /** A null number is stored as an empty string, as the column is NOT NULL. */
    fun toEntity(data: RouteData, gson: Gson): Item = Item(
        data.id,
        data.number.orEmpty(),
        data.busCount,
        gson.toJson(data.mainDirectionInfo),
        gson.toJson(data.reverseDirectionInfo)
    )
}
