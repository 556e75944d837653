package unnamed

import javax.inject.Inject

/**
 * Reads the user's cards from the server.
 */
class GetAllCardsUseCase @Inject constructor(val repository: CardRepository2) {
    suspend operator fun invoke(): List<Card> = repository.getCardList()

    suspend fun execute(): List<Card> = invoke()
}

/**
 * Replaces the cached cards with the given ones.
 */
class SaveAllCardsUseCase @Inject constructor(val repository: CardRepository2) {
    operator fun invoke(cards: List<Card>) = repository.cacheCards(cards)
}

/**
 * Reads the cached cards.
 */
class GetAllLocalCardsUseCase @Inject constructor(val repository: CardRepository2) {
    fun execute(): List<Card> = repository.getLocalCards()
}

/** Gives access to the main card through [cardRepository]. */
class GetMainCardUseCase @Inject constructor(val cardRepository: CardRepository2)

/** Adds a card by its number through [repository]. */
class AddCardUseCase @Inject constructor(val repository: CardRepository2)

/** Blocks a card through [repository]. */
class BlockCardUseCase @Inject constructor(val repository: CardRepository2)

/** Unblocks a card through [repository]. */
class UnblockCardUseCase @Inject constructor(val repository: CardRepository2)

/** Renames a card through [repository]. */
class RenameCardUseCase @Inject constructor(val repository: CardRepository2)

/** Makes a card the main one through [repository]. */
class SetMainCardUseCase @Inject constructor(val repository: CardRepository2)

/** Deletes a card on the server through [repository]. */
class RemoveCardUseCase @Inject constructor(val repository: CardRepository2)

/** Removes a cached card through [repository]. */
class RemoveLocalCardUseCase @Inject constructor(val repository: CardRepository2)

/** Caches a card through [repository]. */
class SaveCardUseCase @Inject constructor(val repository: CardRepository2)

/** Adds a card to the favourites through [repository]. */
class AddCardToFavoriteUseCase @Inject constructor(val repository: CardRepository2)

/** Removes a favourite card through [repository]. */
class RemoveFavoriteCardUseCase @Inject constructor(val repository: CardRepository2)

/** Caches a favourite card through [repository]. */
class SaveFavoriteCardUseCase @Inject constructor(val repository: CardRepository2)

/** Tells whether a card is among the cached favourites through [repository]. */
class FavoriteCardExistUseCase @Inject constructor(val repository: CardRepository2)
