/*
 * Transport record with an int id and a string number, plus an optional integer schedule, an
 * optional nested RouteData and an optional code.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class TransportData(
    @SerializedName("id")
    val id: Int,

    @SerializedName("number")
    val number: String,

    @SerializedName("schedule")
    val schedule: Int?,

    @SerializedName("route")
    val routeData: RouteData?,

    @SerializedName("code")
    val code: String?
)
