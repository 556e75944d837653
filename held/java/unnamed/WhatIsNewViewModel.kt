package unnamed

import javax.inject.Inject

/**
 * Built by injection. It holds two use cases and adds no members.
 */
internal class WhatIsNewViewModel @Inject constructor(
    private val whatIsNewViewedUseCase: WhatIsNewViewedUseCase,
    private val updateNotificationPresentationUseCase: ContextInfoSyncer
) : BaseViewModel()
