/*
 * Holds one notification decoded from JSON, with createdAt kept as an unparsed string.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id and source are non-null; title, description, icon and createdAt may be null.
 */
data class NotificationData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("source")
    val source: String
)
