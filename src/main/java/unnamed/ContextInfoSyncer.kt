/*
 * Sets the context version to the last synced position plus one, so a null position gives 1, and
 * skips when nothing is stored.
 */
package unnamed

import javax.inject.Inject

class ContextInfoSyncer @Inject constructor(
    val contextInfoRepository: ContextInfoRepository
) {
    suspend fun syncContextInfo() {
        val lastSyncedContextInfo = contextInfoRepository.loadContextInfo() ?: return
        contextInfoRepository.updateContextVersion(version = (lastSyncedContextInfo.lastPosition ?: 0).plus(1))
    }
}
