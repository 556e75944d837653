/*
 * Coordinates parsed by Gson, with 0.0 constructor defaults; toLatLng passes latitude then
 * longitude to GeoPoint.
 */
package com.rallafen.data.model

import com.google.gson.annotations.SerializedName
import unnamed.GeoPoint

data class PointData(
    @SerializedName("latitude")
    private val latitude: Double = 0.0,
    @SerializedName("longitude")
    private val longitude: Double = 0.0
) {
    fun toLatLng(): GeoPoint {
        return GeoPoint(latitude, longitude)
    }
}
