/*
 * Holds version data: a feature list, a version string, activity and update flags, and optional
 * experiment and notification items.
 */
package unnamed

import java.util.ArrayList

data class VersionInfo(
    val newFeatureData: ArrayList<NewFeatureItem>,
    val version: String,
    val isActive: Boolean,
    val needsForceUpdate: Boolean,
    val recommendToUpdate: Boolean,
    val experiments: ExperimentsItem?,
    val significantNotification: SignificantNotificationItem?
)
