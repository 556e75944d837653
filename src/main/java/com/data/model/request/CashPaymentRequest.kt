/*
 * Request body bundling cash entries with a single integer transport value.
 */
package com.data.model.request

import com.google.gson.annotations.SerializedName

data class CashPaymentRequest(
    @SerializedName("cash_info") val cashInfo: List<CashInfo>,
    @SerializedName("transport") val transport: Int
)
