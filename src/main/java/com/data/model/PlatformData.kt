/*
 * Holds the version info entries read from "version_info_list".
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class PlatformData(
    @SerializedName("version_info_list")
    val versionInfoDataList: List<VersionInfoData>
)
