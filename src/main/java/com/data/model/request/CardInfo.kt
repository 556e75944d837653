/*
 * Carries one card read: the card number, a timestamp and a uuid.
 */
package com.data.model.request

import com.google.gson.annotations.SerializedName

data class CardInfo(
    @SerializedName("card_number") val cardNumber: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("uuid") val uuid: String
)
