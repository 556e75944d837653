package unnamed

import javax.inject.Inject

/** Reads the context info through [contextInfoRepository]. */
class GetContextInfoUseCase @Inject constructor(val contextInfoRepository: ContextInfoRepository)

/** Whether the user has seen the what's-new screen, kept by [contextInfoRepository]. */
class WhatIsNewViewedUseCase @Inject constructor(val contextInfoRepository: ContextInfoRepository) {
    suspend fun isViewed(): Boolean = contextInfoRepository.isWhatIsNewViewed()
}
