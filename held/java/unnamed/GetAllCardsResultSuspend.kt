package unnamed

suspend fun CardListViewModel.getAllCardsResultSuspend(): CardListEvent {
    return getAllCardsUseCase().map { thirdPartyCardModelMapper(it) }.let {
        // An empty list becomes Empty, never Cards with no items.
        if (it.isEmpty()) CardListEvent.Empty else CardListEvent.Cards(
            it
        )
    }
}
