package unnamed

/**
 * Card-cache operations for a single card, built on the repository's whole-list cache.
 */

/** Replaces the cached card with the same number by this one (adds it when it is not cached). */
fun CardRepository2.saveCard(card: Card) {
    val cards = getLocalCards()
    val index = cards.indexOfFirst { it.number == card.number }
    if (index >= 0) cards[index] = card else cards.add(card)
    cacheCards(cards)
}

/** Drops the card with this number from the cache. */
fun CardRepository2.removeLocalCard(number: String) {
    cacheCards(getLocalCards().filter { it.number != number })
}
