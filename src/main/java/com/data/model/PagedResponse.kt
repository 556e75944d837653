package com.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a list endpoint; T is the list type, e.g. List<RideData>.
 */
data class PagedResponse<T>(
    @SerializedName("items")
    val items: T?
)
