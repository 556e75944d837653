package unnamed

import javax.inject.Inject

class ContextInfoSyncer @Inject constructor(
    val contextInfoRepository: ContextInfoRepository
) {
    suspend fun syncContextInfo() {
        // Does nothing until some context info has been synced.
        val lastSyncedContextInfo = contextInfoRepository.getPresentation() ?: return
        // The next sync version is one past the last synced one, so 4 becomes 5.
        contextInfoRepository.updateNotificationState(newShownCount = lastSyncedContextInfo.currentShows.plus(1))
    }
}
