/*
 * Request body bundling card reads with a single integer transport value.
 */
package com.data.model.request

import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @SerializedName("cards_info") val cardInfoList: List<CardInfo>,
    @SerializedName("transport") val transport: Int
)
