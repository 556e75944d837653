/*
 * Gson reads one stop's JSON into StopData, and toStop copies its four fields into a Stop. Missing
 * coordinates stay at 0.0.
 */
package com.rallafen.data.model

import com.google.gson.annotations.SerializedName
import unnamed.Stop

data class StopData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0
) {
    /** A null name becomes an empty string. */
    fun toStop(): Stop = Stop(id, name.orEmpty(), latitude, longitude)
}
