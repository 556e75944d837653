package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoriteCardViewModel.removeCardJob(card: CardModel2, cardPosition: Int) {
    val result: Boolean = withContext(Dispatchers.IO) {
        // checkNotNull throws if the card has no id.
        val cardRemoved = removeFavoriteCardUseCase.repository.remove(checkNotNull(card.id))
        if (cardRemoved) {
            val cardModel: CardModel = cardModelMapper.map(card)
            // The local copy is removed only after the repository removal succeeds.
            removeLocalFavoriteCardUseCase.repository.remove(cardModel)
        }
        cardRemoved
    }

    if (result) {
        mutableState.postValue(FavoriteCardEvent.Removed(card, cardPosition))
    }

    // Set on every path, including when removal fails.
    state.value = CardDetailEvent.Loading
}
