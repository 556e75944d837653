/*
 * One route point read by Gson: a string id, an optional name, an is_stop flag, and longitude and
 * latitude as doubles.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class RoutePointData(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("is_stop")
    val isStop: Boolean,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("latitude")
    val latitude: Double
)
