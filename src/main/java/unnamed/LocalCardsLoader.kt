/*
 * Loads favorite cards on the IO dispatcher. It reads the local store first and falls back to the
 * full favorite list, which it then writes locally. The cards are mapped to models and become an
 * Empty or a Loaded state. That state is published after a short delay, followed by a Refresh
 * event.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LocalCardsLoader(private val viewModel: FavoriteCardsViewModel) {

    suspend operator fun invoke() {
        val state = withContext(Dispatchers.IO) {
            val allFavoriteCards = viewModel.getAllLocalFavoriteCardsUseCase.cardRepository.getFavoriteCards().let { favoriteCards ->
                if (favoriteCards.isEmpty()) {
                    // The fetched list is saved even when it is empty, which then ends as Empty.
                    viewModel.getAllFavoriteCardsUseCase.cardRepository.getAllFavoriteCards().also { viewModel.saveAllFavoriteCardsUseCase.cardRepository.setFavoriteCards(it) }
                } else {
                    favoriteCards
                }
            }.map(viewModel.cardModelMapper::toModel)

            if (allFavoriteCards.isEmpty()) {
                CardListEvent.Empty
            } else {
                CardListEvent.Loaded(allFavoriteCards)
            }
        }

        // Short pause before the loaded state is published
        delay(200)
        viewModel.mutableState.value = state
        viewModel.events.value = CardDetailEvent.Refresh
    }
}
