package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Unit

// Loads one page of cards in the background and publishes the mapped list, updating the loading state around it.
fun ParentControlViewModel.loadCardsTask(page: Int): suspend CoroutineScope.() -> Unit = {
    events.post(CardDetailEvent.Loading)
    val result = withContext(Dispatchers.IO) {
        // Requests 20 cards per page; fetching and mapping both run on the IO dispatcher, off the
        // calling thread.
        cardsRepository.getThirdPartyCardList(page, 20).map { cardMapper.map(it) }
    }
    cardsState.post(ParentControlEvent.Loaded(result))
    events.post(CardDetailEvent.Success)
}
