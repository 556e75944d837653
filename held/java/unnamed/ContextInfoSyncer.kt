package unnamed

import javax.inject.Inject

class ContextInfoSyncer @Inject constructor(
    private val contextInfoRepository: ContextInfoRepository
) {
    suspend fun syncContextInfo() {
        // Does nothing until some context info has been synced.
        val lastSyncedContextInfo = contextInfoRepository.getLastSyncedContextInfo() ?: return
        // The next sync version is one past the last synced one, so 4 becomes 5.
        contextInfoRepository.setSyncVersion(version = lastSyncedContextInfo.version.plus(1))
    }
}
