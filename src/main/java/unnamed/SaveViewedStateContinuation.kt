package unnamed

suspend fun WhatIsNewViewModel.saveViewedState() {
    val contextInfo = updateNotificationPresentationUseCase.contextInfoRepository.getPresentation();
    // Without a significant notification to present, the screen is only marked viewed; otherwise
    // the update presentation runs.
    if (contextInfo == null) {
        whatIsNewViewedUseCase.contextInfoRepository.setWhatIsNewViewed()
    } else {
        updateNotificationPresentationUseCase.syncContextInfo()
    }
}
