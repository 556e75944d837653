/*
 * Gson model of a card read from JSON, with balance, number, status, plan info, rides left,
 * spectators and a QR flag. The raw plan type string stays private and is exposed only as a
 * LimitType through planType.
 */
package com.data.model

import com.google.gson.annotations.SerializedName
import unnamed.LimitType

data class CardData(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("balance")
    val balance: Int,
    @SerializedName("card_type")
    val cardType: Int?,
    @SerializedName("card_subtype")
    val cardSubtype: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName(value = "number", alternate = ["card_number"])
    val number: String,
    @SerializedName("status")
    val status: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("active_plan_type")
    private val activePlanType: String?,
    @SerializedName("unlimited_plan_info")
    val unlimitedPlanInfoData: UnlimitedPlanInfoData?,
    @SerializedName("rides_left")
    val ridesLeft: Int?,
    @SerializedName("main")
    val main: Boolean?,
    @SerializedName("spectators")
    val spectatorList: List<SpectatorData>?,
    @SerializedName("qr_available")
    val qrAvailable: Boolean
) {

    /**
     * Recomputed on each read: a non-empty string is uppercased and matched by LimitType.valueOf,
     * which throws if no constant has that name; null or empty gives DEFAULT.
     */
    val planType: LimitType
        get() = if (!activePlanType.isNullOrEmpty()) {
            LimitType.valueOf(activePlanType.uppercase())
        } else {
            LimitType.DEFAULT
        }
}
