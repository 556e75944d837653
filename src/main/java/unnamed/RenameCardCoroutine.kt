/*
 * Renames a card on the IO dispatcher and saves the renamed copy only when the repository reports
 * success. Either way, it publishes a CardLoaded event with the resulting card and then hides
 * loading.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renameCardCoroutine(
    cm: CardDetailViewModel,
    selectedCard: CardModel2,
    newName: String
) {
    val eventResult = withContext(Dispatchers.IO) {
        val cardNumber = selectedCard.number
        // Rename the card
        val renameResult = cm.renameCardUseCase.repository.renameCard(cardNumber, newName)

        // On success, save the renamed card
        val updatableCard = if (renameResult) {
            // The saved card is a copy, so selectedCard itself keeps its old name.
            val updatedCard = selectedCard.copy(name = newName)
            val cardDto = cm.cardModelMapper.toDto(updatedCard)

            cm.saveCardUseCase.repository.saveCard(cardDto)

            updatedCard

        } else selectedCard

        CardListEvent.CardLoaded(updatableCard)
    }
    // These writes run after withContext returns, back on the caller's dispatcher.
    cm.cardState.value = eventResult
    cm.eventLiveData.value = CardDetailEvent.HideLoading
}
