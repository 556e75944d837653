package unnamed

/**
 * Collects the card info state of the main view model and applies each value to the fragment.
 */
suspend fun MainFragment.collectCardInfo() {
    // Hands the cardInfoState flow and cardInfoCollector to jg3.f, suspending there.
    jg3.f(getMainViewModel().cardInfoState, cardInfoCollector())
}
