/*
 * Error body parsed by Gson, which accepts alternate key names for two fields.
 */
package com.data.model.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message", alternate = ["detail"])
    val message: String?,
    @SerializedName("errors", alternate = ["non_field_errors"])
    val errors: List<String>?
)
