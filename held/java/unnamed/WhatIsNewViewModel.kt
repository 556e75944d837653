package unnamed

import javax.inject.Inject

/**
 * Built by injection. It holds two use cases and adds no members.
 */
internal class WhatIsNewViewModel @Inject constructor(
    val whatIsNewViewedUseCase: WhatIsNewViewedUseCase,
    val updateNotificationPresentationUseCase: ContextInfoSyncer
) : BaseViewModel()
