/*
 * Gson model saying whether asynchronous payment is enabled and its polling interval.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class AsyncPaymentData(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("polling_interval")
    val pollingInterval: Double
)
