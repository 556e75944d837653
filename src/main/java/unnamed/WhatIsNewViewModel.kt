package unnamed

import javax.inject.Inject

/**
 * Built by injection. It holds two use cases and the last page seen.
 */
class WhatIsNewViewModel @Inject constructor(
    val whatIsNewViewedUseCase: WhatIsNewViewedUseCase,
    val updateNotificationPresentationUseCase: ContextInfoSyncer
) : BaseViewModel() {
    /** The what's-new page the user saw last, so a recreated screen returns to it. */
    var lastViewedPageNumber: Int = 0
}
