/*
 * Wraps the async payment settings read from the "async_payment" key.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class ExperimentsData(
    @SerializedName("async_payment")
    val asyncPaymentData: AsyncPaymentData
)
