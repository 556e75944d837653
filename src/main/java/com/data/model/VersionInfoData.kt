/*
 * Holds version-check data parsed by Gson: a version string, its new features, and optional flags,
 * experiments and a notification.
 */
package com.data.model

import com.google.gson.annotations.SerializedName

data class VersionInfoData(
    @SerializedName("new_features")
    val newFeaturesData: List<NewFeatureData>,
    @SerializedName("version")
    val version: String,
    @SerializedName("is_active")
    val isActive: Boolean? = null,
    @SerializedName("needs_force_update")
    val needsForceUpdate: Boolean? = null,
    @SerializedName("recommend_to_update")
    val recommendToUpdate: Boolean? = null,
    @SerializedName("experiments")
    val experimentsData: ExperimentsData? = null,
    @SerializedName("significant_notification")
    val significantNotificationData: SignificantNotificationData? = null
)
