/*
 * Groups an optional current and an optional next PlanInfoData with a nullable plan_available
 * flag, so any of the three may be absent.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class UnlimitedPlanInfoData(
    @SerializedName("current")
    val current: PlanInfoData?,
    @SerializedName("next")
    val next: PlanInfoData?,
    @SerializedName("plan_available")
    val planAvailable: Boolean?
)
