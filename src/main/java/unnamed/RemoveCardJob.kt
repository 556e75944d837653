/*
 * Removes a favorite card on the IO dispatcher and, only if that succeeds, its stored record as
 * well. It then posts Removed with the position on success and sets Finished, unless an exception
 * such as a null id escapes first.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoriteCardsViewModel.removeCardJob(card: CardModel2, cardPosition: Int) {
    val result: Boolean = withContext(Dispatchers.IO) {
        val cardRemoved = removeFavoriteCardUseCase.repository.removeFavoriteCard(checkNotNull(card.id))
        if (cardRemoved) {
            val cardModel: Card = cardModelMapper.toDto(card)
            removeLocalFavoriteCardUseCase.cardRepository.removeFavoriteRecord(cardModel)
        }
        cardRemoved
    }

    if (result) {
        mutableState.postValue(CardListEvent.Removed(cardPosition))
    }

    events.value = CardDetailEvent.Finished
}
