/*
 * Blocks or unblocks one card off the main thread, saves the changed card only when the repository
 * call succeeds, and posts the resulting event to the view model's card state before hiding the
 * loading indicator.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlockCardCoroutine(
    private val viewModel: CardManagementViewModel,
    private val block: Boolean,
    private val card: CardModel2
) {
    suspend operator fun invoke() {

        viewModel.cardState.value =
            withContext(Dispatchers.Default) {

                var status = card.status

                // The Boolean returned by the repository decides everything below: a successful
                // block gives BLOCKED, a successful unblock gives ACTIVATED.
                val blocked = if (!block) {
                    viewModel.unblockCardUseCase.repository.unblockCard(card.number)
                } else {
                    viewModel.blockCardUseCase.repository.blockCard(card.number)
                }

                if (blocked) {
                    status = if (block) CardStatus.BLOCKED else CardStatus.ACTIVATED

                }

                // On failure the original card is posted unchanged and nothing is saved.
                val newCard = if (blocked) {
                    card.copy(status = status).also {
                        viewModel.saveCardUseCase.repository.saveCard(
                            viewModel.cardModelMapper.toDto(it)
                        )
                    }
                } else {
                    card
                }

                CardListEvent.Updated(newCard)
            }
        // Sent only after the card state has been posted; it ends the loading.
        viewModel.events.value = CardDetailEvent.HideLoading
    }
}
