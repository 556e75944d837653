/*
 * Minimal Gson-mapped record that pairs an integer id with a required name.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class TransporterData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String

)
