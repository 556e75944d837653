/*
 * Holds a notification with two title fields and two image URL fields, a base one and a _kk one
 * for each, plus a daily show count. Every property is non-null.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class SignificantNotificationData(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("title_kk")
    val titleKk: String,

    @SerializedName("image_url")
    val imageUrl: String,

    @SerializedName("image_url_kk")
    val imageUrlKk: String,

    @SerializedName("number_of_shows_per_day")
    val numberOfShowsPerDay: Int
)
