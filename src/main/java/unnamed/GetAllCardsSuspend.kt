/*
 * Posts Loading, loads the card list on the IO dispatcher, stores the result in cardsState, then
 * posts Completed.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardsViewModel.getAllCardsSuspend() {
    events.postValue(CardDetailEvent.Loading)
    cardsState.value = withContext(Dispatchers.IO) { getAllCardsResultSuspend() }
    events.postValue(CardDetailEvent.Completed)
}
