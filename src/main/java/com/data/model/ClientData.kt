/*
 * Holds a client profile decoded by Gson, with each property bound to the snake_case key in its
 * annotation.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only firstName and lastName may be null; id, phone and both flags are non-null.
 */
data class ClientData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("has_cards")
    val hasCards: Boolean,
    @SerializedName("send_push")
    val sendPush: Boolean
)
