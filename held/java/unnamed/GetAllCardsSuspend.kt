package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loading and Completed bracket the fetch, which runs on the IO dispatcher.
 */
suspend fun CardListViewModel.getAllCardsSuspend() {
    loadingState.postValue(CardDetailEvent.Loading)
    cardsState.value = withContext(Dispatchers.IO) { getAllCardsResultSuspend() }
    loadingState.postValue(CardDetailEvent.Completed)
}
