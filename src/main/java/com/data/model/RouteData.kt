/*
 * Maps a route object whose routepoint_set array becomes routesList, with one RoutePointData per
 * element.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class RouteData(

    @SerializedName("id")
    val id: Int,

    @SerializedName("route")
    val route: String,

    @SerializedName("routepoint_set")
    val routesList: List<RoutePointData>

)
