/*
 * Maps a school event record in which every field is nullable. Timestamp and temperature are kept
 * as strings, and parents_phone becomes a list of strings.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class SchoolInfoData(
    @SerializedName("iin")
    val iin: String?,

    @SerializedName("uid")
    val uid: String?,

    @SerializedName("action")
    val action: String?,

    @SerializedName("school")
    val school: String?,

    @SerializedName("timestamp")
    val timestamp: String?,

    @SerializedName("temperature")
    val temperature: String?,

    @SerializedName("parents_phone")
    val parentsPhone: ArrayList<String>?
)
