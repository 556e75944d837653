/*
 * Login result with client data and a token, each nullable if absent.
 */
package com.data.model.response

import com.data.model.ClientData
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("client") val clientData: ClientData?,
    @SerializedName("token") val token: String?
)
