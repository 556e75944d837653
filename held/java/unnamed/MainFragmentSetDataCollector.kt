package unnamed

/**
 * Shows the action button while there are cards and hides it otherwise.
 */
fun MainFragment.cardInfoCollector(): suspend (CardInfoState) -> Unit = { state ->
    val empty = state.cards.isEmpty()
    pagerReady = !empty
    if (!empty) {
        ViewUtils.show(buttonAction)
    } else {
        // Whichever branch runs, pagerReady and visibility are set before updateActionButton.
        ViewUtils.hide(buttonAction)
    }
    updateActionButton()
}
