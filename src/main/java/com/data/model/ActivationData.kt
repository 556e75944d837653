/*
 * Gson model for an activation response: phone, activation value and optional resend delay.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class ActivationData(
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("activation")
    val activation: String,
    @SerializedName("resend_delay")
    val resendDelay: Int?
)
