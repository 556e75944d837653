/*
 * Reads local cards on the IO dispatcher, maps the first one marked main, and sets it on
 * cardLiveData; no main card leaves it unchanged.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TransferViewModel.getCurrentCardCoroutine() {
    val card = withContext(Dispatchers.IO) {
        getMainCardUseCase.cardRepository.getLocalCards().firstOrNull { it.main == true }?.let { data ->
            cardModelMapper.toModel(data)
        }
    }
    if (card != null) {
        cardLiveData.value = card
    }
}
