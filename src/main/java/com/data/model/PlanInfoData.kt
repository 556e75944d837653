/*
 * Holds plan fields that are all nullable, so a missing key leaves its property null.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

/**
 * type has no SerializedName, so Gson matches it by its own name, and it is private to this class.
 */
data class PlanInfoData(
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("can_buy")
    val canBuy: Boolean?,
    @SerializedName("month")
    val month: Int?,
    @SerializedName("period")
    val period: String?,
    @SerializedName("price")
    val price: Int?,
    private val type: String?
)
