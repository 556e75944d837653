/*
 * Deletes the card on the IO dispatcher and sets cardState to CardUnbound only if that returned
 * true; Completed is set in both cases.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardDetailViewModel.unbindCardSuspend(cardId: Int) {
    if (withContext(Dispatchers.IO) { unbindCardResultSuspend(cardId) }) {
        cardState.value = CardListEvent.CardUnbound
    }
    events.value = CardDetailEvent.Completed
}
