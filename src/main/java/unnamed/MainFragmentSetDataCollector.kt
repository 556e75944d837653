package unnamed

import kotlin.Unit

/**
 * Shows the action button while there are cards and hides it otherwise.
 */
fun MainFragment.cardInfoCollector(): suspend (CardInfoState) -> Unit = { state ->
    val empty = state.cards.isEmpty()
    isPagerReady = !empty
    if (!empty) {
        buttonAction.show()
    } else {
        // Whichever branch runs, pagerReady and visibility are set before updateActionButton.
        buttonAction.hide()
    }
    updateActionButton()
}
