package unnamed

/**
 * Collects the card info state of the main view model and applies each value to the fragment.
 */
suspend fun MainFragment.collectCardInfo() {
    // Collects the view model's state with cardInfoCollector, suspending there.
    val collector = cardInfoCollector()
    mainViewModel.state.collect { collector(it) }
}
