/*
 * Describes one history entry as decoded by Gson: id and amount are Int, while times, statuses and
 * types stay raw strings.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

/**
 * Some keys map to differently named properties: "ride_payment_type" fills paymentType, and "data"
 * fills schoolInfoData, which stays null when the key is absent.
 */
data class HistoryData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("card")
    val card: String,
    @SerializedName("card_to")
    val cardTo: String?,
    @SerializedName("route")
    val route: String?,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("history_type")
    val historyType: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("replenishment_type")
    val replenishmentType: String?,
    @SerializedName("ride_payment_type")
    val paymentType: String?,
    @SerializedName("data")
    val schoolInfoData: SchoolInfoData?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("transport")
    val transport: String?,
    @SerializedName("transporter")
    val transporter: String?
)
