package unnamed

import com.data.model.ContextInfoData

/**
 * Maps the server's context info as DialogHelper.mapContextInfo does: a null flag becomes false,
 * a null last position 0, and the polling interval goes from seconds to milliseconds.
 */
fun mapContextInfo(data: ContextInfoData): VersionInfoResult {
    val versions = data.platform.versionInfoDataList.mapTo(ArrayList()) { version ->
        VersionInfo(
            version.newFeaturesData.mapTo(ArrayList()) {
                NewFeatureItem(it.id, it.imageUrl, it.title, it.imageUrlKk, it.titleKk)
            },
            version.version,
            version.isActive ?: false,
            version.needsForceUpdate ?: false,
            version.recommendToUpdate ?: false,
            version.experimentsData?.let {
                ExperimentsItem(AsyncPayment((it.asyncPaymentData.pollingInterval * 1000).toLong(), it.asyncPaymentData.isEnabled))
            },
            version.significantNotificationData?.let {
                SignificantNotificationItem(it.numberOfShowsPerDay, it.id, it.title, it.titleKk, it.imageUrl, it.imageUrlKk)
            }
        )
    }
    return VersionInfoResult(Platform(versions), data.lastPosition ?: 0)
}
