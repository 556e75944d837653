/*
 * Loads all local cards on the IO dispatcher and maps each one to a model. When filter is set, it
 * removes the cards that filter matches. It then publishes the resulting list to cardsMutable.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCardsCoroutine(
    private val viewModel: CardListViewModel,
    private val filter: CardDetail?,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.getAllLocalCardsUseCase.execute()
                .map(transform = viewModel.cardModelMapper::toModel)
                .toMutableList()
                .apply {
                    filter?.let {
                        // Drops every card with filter's number. A null filter keeps all cards.
                        removeIf { card -> EventDispatcher2(filter, 3).invoke(card) as Boolean }
                    }
                }
        }.let {
            // This runs after withContext returns, so the value is set on the caller's context,
            // not on the IO dispatcher.
            viewModel.cardsMutable.value = it

        }
    }

}
