/*
 * Gson model of one plan option: its name, price, price per ride and price with plan, all kept
 * private.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class CardPlanOptionData(
    @SerializedName("name")
    private val name: String,
    @SerializedName("price")
    private val price: Int,
    @SerializedName("price_per_ride")
    private val pricePerRide: Int,
    @SerializedName("price_with_plan")
    private val priceWithPlan: Int
)
