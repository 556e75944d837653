/*
 * Request body pairing a card string with an integer balance.
 */
package com.data.model.request

import com.google.gson.annotations.SerializedName

data class StaffBalancePay(
    @SerializedName("card")
    val card: String,
    @SerializedName("balance")
    val balance: Int
)
