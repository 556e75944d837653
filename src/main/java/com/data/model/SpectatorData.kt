/*
 * Gson-mapped record with an int id, a created_at string and an optional nested client object.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class SpectatorData(
    @SerializedName("id")
    val id: Int,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("client")
    val clientData: ClientData?

)
