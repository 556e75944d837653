package com.rallafen.data.network

import com.rallafen.data.model.BusStopScheduleData
import com.rallafen.data.model.RouteData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The bus route server (base URL AppSettings.fortSystemUrl). The code names no paths for it, so
 * these are simple REST paths chosen for it, relative to that base URL; the REST stand-in serves
 * them under its own host.
 */
interface FortSystemApi {
    @GET("routes/")
    suspend fun getRoutes(): Response<List<RouteData>>

    @GET("routes/{id}/")
    suspend fun getRoute(@Path("id") id: Int): Response<RouteData>

    /** Arrivals at the stop: each route's next two buses, in seconds from now. */
    @GET("stops/{id}/schedule/")
    suspend fun getSchedule(@Path("id") stopId: String): Response<List<BusStopScheduleData>>
}
