/*
 * Loads context info on the IO dispatcher and maps each raw version entry into a
 * NotificationGroup, picking texts and images by the device language. The resulting model is
 * published to contextInfo unless whatIsNewViewedUseCase reports it as already viewed.
 */
package unnamed

import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContextInfoViewModel.getContextInfo() {
    val result = withContext(Dispatchers.IO) {
        fetchContextInfo()
    }
    // A null result, meaning the repository returned nothing, leaves contextInfo untouched, and a
    // viewed state also drops a fresh result.
    if (result == null) return
    if (!whatIsNewViewedUseCase.isViewed()) {
        contextInfo.value = result
    }
}

suspend fun ContextInfoViewModel.fetchContextInfo(): ContextInfoModel? {
    val raw = getContextInfoUseCase.contextInfoRepository.getContextInfo() ?: return null

    val notificationGroups = ArrayList<NotificationGroup>()
    for (versionInfo in raw.platform.versionInfoList) {
        // The language "kk" picks the Kk title and image, while any other language, such as "en",
        // picks the default fields.
        val userLanguage = Locale.getDefault().language
        val features = versionInfo.newFeatureData.map { entity ->
            FeatureInfo(
                name = entity.id,
                title = if (userLanguage == "kk") entity.titleKk else entity.title,
                pictureUrl = if (userLanguage == "kk") entity.imageUrlKk else entity.imageUrl
            )
        }
        // Absent experiments stay null. Otherwise only the async payment polling interval and
        // enabled flag are copied.
        val experiments = versionInfo.experiments?.let { entity ->
            ExperimentsInfoModel(
                asyncPayment = AsyncPaymentModel(
                    entity.asyncPayment.pollingInterval,
                    entity.asyncPayment.isEnabled
                )
            )
        }
        val significant = versionInfo.significantNotification?.let { entity ->
            val lang = Locale.getDefault().language
            SignificantNotification(
                id = entity.id,
                title = if (lang == "kk") entity.titleKk else entity.title,
                pictureUrl = if (lang == "kk") entity.imageUrlKk else entity.imageUrl
            )
        }
        // Groups keep the order of versionInfoList, and an empty list yields a PlatformModel with
        // no groups.
        notificationGroups.add(
            NotificationGroup(
                newFeatureData = features,
                version = versionInfo.version,
                isActive = versionInfo.isActive,
                needsForceUpdate = versionInfo.needsForceUpdate,
                recommendToUpdate = versionInfo.recommendToUpdate,
                experiments = experiments,
                significantNotification = significant
            )
        )
    }

    val platform = PlatformModel(notificationGroups)
    return ContextInfoModel(
        platform = platform,
        lastPosition = raw.lastPosition
    )
}
