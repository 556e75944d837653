/*
 * Collects the card's state flow, showing the loading indicator for Loading states and dismissing
 * it for any other state.
 */
package unnamed

import kotlinx.coroutines.flow.collectLatest

internal suspend fun VirtualCardFragment.setData() {
    with(cardLazy.value.stateFlow) {
        collectLatest {
            when (it.commonState) {
                is CardDetailEvent.Loading -> showLoading()
                else -> dismissLoading()
            }
        }
    }
}
