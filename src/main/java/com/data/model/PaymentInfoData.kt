/*
 * Binds the JSON keys "route" and "transport" to routeNumber and transportNumber.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

/**
 * price is kept as a String, while routeCategory is an Int.
 */
data class PaymentInfoData(
    @SerializedName("route")
    val routeNumber: String,
    @SerializedName("transport")
    val transportNumber: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("route_category")
    val routeCategory: Int
)
