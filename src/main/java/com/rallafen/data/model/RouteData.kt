package com.rallafen.data.model

import com.google.gson.annotations.SerializedName
import unnamed.Route

data class RouteData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("number")
    val number: String?,
    @SerializedName("busCount")
    val busCount: Int,
    @SerializedName("mainDirectionInfo")
    val mainDirectionInfo: DirectionInfoData,
    @SerializedName("reverseDirectionInfo")
    val reverseDirectionInfo: DirectionInfoData
) {
    /**
     * Needs more than two stops in at least one direction: 2 and 2 gives false, while 3 and 0
     * gives true.
     */
    fun hasStops(): Boolean {
        return mainDirectionInfo.stopList.size > 2 || reverseDirectionInfo.stopList.size > 2
    }

    /**
     * True only when each direction has at least one stop, so 5 and 0 gives false.
     */
    fun hasBothDirections(): Boolean {
        return mainDirectionInfo.stopList.isNotEmpty() && reverseDirectionInfo.stopList.isNotEmpty()
    }

    /**
     * A null number becomes an empty string, so the domain Route always has a non-null number.
     */
    fun toDomain() = Route(
        id,
        number.orEmpty(),
        busCount,
        mainDirectionInfo.toDirection(),
        reverseDirectionInfo.toDirection()
    )
}
