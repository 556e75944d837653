/*
 * Declares the Retrofit endpoints the app calls for cards, payments, login and account,
 * notifications, routes, third-party and favourite cards, history, rides and balance transfers.
 * Every method is a suspend function returning retrofit2.Response, so a non-2xx reply comes back
 * as an unsuccessful Response for the caller to check instead of being thrown. Most request bodies
 * are untyped Gson JsonObjects built by callers, and several replies are raw JsonObjects too, so
 * field names are checked nowhere in this interface. Paths without a leading slash resolve under
 * the base URL's path, while paths starting with "/" resolve from the host root.
 */
package com.data.network

import com.data.model.ActivationData
import com.data.model.CardData
import com.data.model.ContextInfoData
import com.data.model.HistoryData
import com.data.model.NotificationData
import com.data.model.PagedResponse
import com.data.model.PaymentInfoData
import com.data.model.RideData
import com.data.model.RouteData
import com.data.model.ThirdPartyCardData
import com.data.model.TicketData
import com.data.model.response.LoginResponse
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface TallezaApi {
    /**
     * Response<Unit> discards any body, so block and unblock report their outcome only through the
     * HTTP status.
     */
    @POST("card/block/")
    suspend fun blockCard(@Body jsonBody: JsonObject): Response<Unit>
    @POST("card/unblock/")
    suspend fun unblockCard(@Body jsonBody: JsonObject): Response<Unit>

    /**
     * Sent as a POST with no body or parameters at all, unlike the GET used for card/list/ below.
     */
    @POST("card/get/")
    suspend fun getCard(): Response<CardData>

    @POST("card/rename/")
    suspend fun renameCard(@Body jsonBody: JsonObject): Response<Unit>

    @POST("card/delete/")
    suspend fun deleteCard(@Body jsonBody: JsonObject): Response<Unit>

    @POST("card/setmain/")
    suspend fun setMainCard(@Body jsonBody: JsonObject): Response<Unit>

    @GET("card/list/")
    suspend fun getCardList(): Response<List<CardData>>

    @POST("balance/pay/")
    suspend fun balancePay(@Body jsonBody: JsonObject): Response<JsonObject>

    @POST("card/plan/buy/")
    suspend fun buyPlanWithTalleza(@Body jsonBody: JsonObject): Response<Unit>

    /**
     * This variant returns a JSON body, unlike card/plan/buy/ above, which returns none.
     */
    @POST("card/plan/buy/paybox/")
    suspend fun buyPlanWithPaybox(@Body jsonBody: JsonObject): Response<JsonObject>

    /**
     * Here the converter serializes a typed TicketData instead of a JsonObject; codePayAsync below
     * posts the same type to the async path.
     */
    @POST("code/pay/")
    suspend fun codePay(@Body ticket: TicketData): Response<Unit>

    @POST("code/pay/async/")
    suspend fun codePayAsync(@Body activationData: TicketData): Response<Unit>

    @POST("code/pay/info/")
    suspend fun codePayInfo(@Body jsonBody: JsonObject): Response<PaymentInfoData>

    /**
     * The caller passes the full address in url, which replaces the base URL, so this call's
     * target is set entirely at runtime.
     */
    @GET
    suspend fun getContextInfo(@Url url: String): Response<ContextInfoData>

    @POST("login/")
    suspend fun login(@Body jsonBody: JsonObject): Response<LoginResponse>

    @GET("logout/")
    suspend fun logout(): Response<Unit>

    /**
     * Registration, activation resend, password reset and phone change all answer with
     * ActivationData, while activation confirm answers with LoginResponse, just as login does.
     */
    @POST("registration/")
    suspend fun register(@Body jsonBody: JsonObject): Response<ActivationData>

    @POST("activation/confirm/")
    suspend fun activate(@Body jsonBody: JsonObject): Response<LoginResponse>

    @POST("activation/resend/")
    suspend fun resend(@Body jsonBody: JsonObject): Response<ActivationData>

    @POST("password/change/")
    suspend fun changePassword(@Body jsonBody: JsonObject): Response<Unit>

    @POST("password/reset/")
    suspend fun resetPassword(@Body jsonBody: JsonObject): Response<ActivationData>

    @POST("phone/change/")
    suspend fun changePhone(@Body jsonBody: JsonObject): Response<ActivationData>

    @POST("password/set/")
    suspend fun createPassword(@Body jsonBody: JsonObject): Response<Unit>

    /**
     * From here on the paths begin with "/", so any path segment in the base URL is dropped for
     * these calls.
     */
    @POST("/client/update/")
    suspend fun update(@Body updateData: JsonObject): Response<Unit>

    @POST("/client/account_delete/")
    suspend fun deleteAccount(@Body jsonBody: JsonObject): Response<Unit>

    @POST("/client/card/virtual/create/")
    suspend fun createVirtualCard(): Response<JsonObject>

    /**
     * The id is inserted into the {id} segment, so deleting spectator 7 sends DELETE
     * /client/spectator/7/.
     */
    @DELETE("/client/spectator/{id}/")
    suspend fun deleteSpectator(@Path("id") id: Int): Response<Unit>

    /**
     * Each map entry becomes one query parameter, and the reply wraps the notification list in a
     * PagedResponse.
     */
    @GET("/client/notification/list/")
    suspend fun getNotificationList(
        @QueryMap queryMap: Map<String, String>
    ): Response<PagedResponse<List<NotificationData>>>

    @POST("/client/push/")
    suspend fun sendPushToken(@Body tokenData: JsonObject): Response<Unit>

    @GET("/client/route/list/")
    suspend fun getRoutes(): Response<List<RouteData>>

    @POST("/client/thirdpartycard/add/")
    suspend fun addThirdPartyCard(@Body thirdPartyCardAddData: JsonObject): Response<ActivationData>

    @GET("/client/thirdpartycard/")
    suspend fun getThirdPartyCardList(
        @QueryMap queryMap: Map<String, String>
    ): Response<PagedResponse<List<ThirdPartyCardData>>>

    @GET("/client/thirdpartycard/{id}/")
    suspend fun getThirdPartyCard(@Path("id") id: Int): Response<ThirdPartyCardData>

    @DELETE("/client/thirdpartycard/{id}/")
    suspend fun deleteThirdPartyCard(@Path("id") id: Int): Response<Unit>

    /**
     * Combines a path id with a JSON body, so one call names the card and carries the new data.
     */
    @POST("/client/thirdpartycard/{id}/rename/")
    suspend fun renameThirdPartyCard(@Path("id") id: Int, @Body requestData: JsonObject): Response<Unit>

    @POST("/client/thirdpartycard/{id}/update_send_push/")
    suspend fun sendPushToThirdPartyCard(@Path("id") id: Int, @Body requestData: JsonObject): Response<Unit>

    @POST("card/favourite/add/")
    suspend fun addFavoriteCard(@Body requestData: JsonObject): Response<CardData>

    @GET("card/favourite/list/")
    suspend fun getAllFavoriteCards(): Response<List<CardData>>

    @POST("card/favourite/delete/")
    suspend fun removeFavoriteCard(@Body requestData: JsonObject): Response<Unit>

    @POST("card/favourite/rename/")
    suspend fun renameFavoriteCard(@Body requestData: JsonObject): Response<Unit>

    @GET("history/list/")
    suspend fun getHistoryList(
        @QueryMap queryMap: Map<String, String>
    ): Response<PagedResponse<List<HistoryData>>>

    @GET("history/total/")
    suspend fun getHistoryTotal(
        @QueryMap queryMap: Map<String, String>
    ): Response<JsonObject>

    @POST("card/add/")
    suspend fun addCard(@Body cardAddData: JsonObject): Response<Unit>

    @GET("ride/list/")
    suspend fun getRideList(@QueryMap queryMap: Map<String, String>): Response<PagedResponse<List<RideData>>>

    /**
     * This template and the next both expand to ride/<value>/, so an Int id and a String uuid
     * reach the same URL shape and differ only in the value sent.
     */
    @GET("ride/{id}/")
    suspend fun getRideDetail(@Path("id") id: Int): Response<RideData>

    @GET("ride/{uuid}/")
    suspend fun getRideDetailAsync(@Path("uuid") uuid: String): Response<RideData>

    /**
     * Returns a JSON body, while the confirm call below returns none.
     */
    @POST("balance/transfer/")
    suspend fun transferBalance(@Body transferData: JsonObject): Response<JsonObject>

    @POST("balance/transfer/confirm/")
    suspend fun transferBalanceConfirm(@Body transferData: JsonObject): Response<Unit>

}
