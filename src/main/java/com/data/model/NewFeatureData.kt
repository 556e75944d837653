/*
 * Describes a new-feature item in which every field is nullable.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

/**
 * Title and image URL each come twice, under the plain key and under the key ending in "_kk".
 */
data class NewFeatureData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("title_kk")
    val titleKk: String?,
    @SerializedName("image_url_kk")
    val imageUrlKk: String?
)
