/*
 * Carries one cash entry: a uuid, an integer card type and a timestamp.
 */
package com.data.model.request

import com.google.gson.annotations.SerializedName

data class CashInfo(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("card_type") val cardType: Int,
    @SerializedName("timestamp") val timestamp: String
)
