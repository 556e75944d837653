/*
 * Wraps a single required flag read from the JSON key active.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class TypeValueData(
    @SerializedName("active")
    val active: Boolean
)
