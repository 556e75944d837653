package unnamed

/** The list states of the view model: a page, a refreshed list or the card to open. */
fun ParentControlFragment.handleUiState(state: ParentControlEvent) {
    FragmentCallback(4, this).invoke(state)
}

/** Loading, success and failure of the list requests. */
fun ParentControlFragment.handleEvents(event: Any?) {
    UiStateHandler(7, this).invoke(event)
}

/** Changes the card screen reports back: a card updated or removed, or the list reset. */
fun ParentControlFragment.handleScannerState(state: ParentControlEvent) {
    ClickRouter(this, 13).invoke(state)
}
