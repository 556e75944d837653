/*
 * Holds one ride record that Gson reads from JSON, binding each property to the snake_case key
 * named in its annotation. Id, timestamp, price, transport and route are non-null, with price and
 * timestamp kept as text. The other seven properties are nullable, so a null value in the JSON
 * maps to null.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class RideData(
    @SerializedName("id")
    val id: Int,

    @SerializedName("timestamp")
    val timestamp: String,

    @SerializedName("price")
    val price: String,

    @SerializedName("transport")
    val transport: String,

    @SerializedName("route")
    val route: String,

    @SerializedName("payment_type")
    val paymentType: String?,

    @SerializedName("uuid")
    val uuid: String?,

    @SerializedName("transporter")
    val transporter: String?,

    @SerializedName("is_active")
    val isActive: Boolean?,

    @SerializedName("card_type")
    val cardType: Int?,

    @SerializedName("transport_code")
    val transportCode: String?,

    @SerializedName("expires_at")
    val expiresAt: String?
)
