/*
 * Generic response envelope; every field is nullable, so check code and data first.
 */
package com.data.model.response

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val data: T?,
    @SerializedName("description")
    val description: String?
)
