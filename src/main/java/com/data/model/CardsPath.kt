/*
 * Gson model holding a cards URL and its updated_at timestamp.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class CardsPath(
    @SerializedName("updated_at")
    private val updatedAt: String,
    @SerializedName("url")
    private val url: String
)
