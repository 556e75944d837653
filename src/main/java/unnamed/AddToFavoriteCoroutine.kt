/*
 * Adds a favorite card and caches it on the IO dispatcher, then sets favoriteResult and posts
 * CardDetailEvent.Updated afterwards.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TransferViewModel.addToFavoriteCoroutine(favoriteName: String) {
    withContext(Dispatchers.IO) {
        val card = addCardToFavoriteUseCase.repository.addFavoriteCard(favoriteName)
        saveFavoriteCardUseCase.repository.cacheFavoriteCard(card)
    }
    favoriteResult.value = true
    events.value = CardDetailEvent.Updated
}
