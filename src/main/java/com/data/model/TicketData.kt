/*
 * Ticket record in which only card_number may be null; transport_code and uuid are required
 * strings.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class TicketData(
    @SerializedName("card_number")
    val cardNumber: String?,

    @SerializedName("transport_code")
    val transportCode: String,

    @SerializedName("uuid")
    val uuid: String
)
