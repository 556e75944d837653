/*
 * Pairs platform data read from the JSON key "android" with an optional last position.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

/**
 * lastPosition is a var, so it can be changed after decoding.
 */
data class ContextInfoData(
    @SerializedName("android")
    val platform: PlatformData,
    @SerializedName("last_position")
    var lastPosition: Int?
)
