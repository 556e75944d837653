/*
 * Gson model for one direction of a route; toDirection converts each stop and point into domain
 * objects, treating a missing points list as empty.
 */
package com.rallafen.data.model

import com.google.gson.annotations.SerializedName
import unnamed.DirectionInfo

data class DirectionInfoData(
    @SerializedName("stops")
    val stopList: List<StopData> = emptyList(),
    @SerializedName("points")
    private val pointList: List<PointData>? = null
) {

    fun toDirection(): DirectionInfo {
        return DirectionInfo(
            stopList.map { it.toStop() },
            pointList?.map { it.toLatLng() } ?: emptyList()
        )
    }
}
