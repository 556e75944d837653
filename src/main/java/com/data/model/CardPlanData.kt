/*
 * Gson model pairing a plan type string with default and unlimited TypeValueData values, all
 * private.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class CardPlanData(
    @SerializedName("type")
    private val type: String,
    @SerializedName("default")
    private val default: TypeValueData,
    @SerializedName("unlimited")
    private val unlimited: TypeValueData
)
