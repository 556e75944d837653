/*
 * Carries two Int counters read from "current_shows" and "number_of_shows_per_day".
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class NotificationPresentationData(
    @SerializedName("current_shows")
    val currentShows: Int,
    @SerializedName("number_of_shows_per_day")
    val numberOfShowsPerDay: Int
)
