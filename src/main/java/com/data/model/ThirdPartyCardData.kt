/*
 * Wraps a required nested card object with an optional name, a send_push flag, a created_at string
 * and an optional history list mapped to HistoryData.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class ThirdPartyCardData(
    @SerializedName("id")
    val id: Int,

    @SerializedName("card")
    val cardData: CardData,

    @SerializedName("name")
    val name: String?,

    @SerializedName("send_push")
    val sendPush: Boolean,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("history")
    val historyDataList: List<HistoryData>?

)
