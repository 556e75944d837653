package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads one page of cards in the background and publishes the mapped list, updating the loading state around it.
fun ParentControlViewModel.loadCardsTask(page: Int): suspend CoroutineScope.() -> Unit = {
    loadingState.setState(LoadingState.Started)
    val result = withContext(Dispatchers.IO) {
        // Requests 20 cards per page; fetching and mapping both run on the IO dispatcher, off the
        // calling thread.
        cardsRepository.api.getCards(page, 20).map { cardMapper.map(it) }
    }
    cardsResult.publish(ResultState.Success(result))
    loadingState.setState(LoadingState.Finished)
}
