/*
 * Loads all cards and maps each one to a model, giving Empty when there are none and Cards
 * otherwise.
 */
package unnamed

suspend fun CardsViewModel.getAllCardsResultSuspend(): CardListEvent {
    return getAllCardsUseCase().map { cardModelMapper.toModel(it) }.let {
        if (it.isEmpty()) CardListEvent.Empty else CardListEvent.Cards(
            it
        )
    }
}
