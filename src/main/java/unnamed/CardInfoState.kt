/*
 * Answers whether a card list holds physical cards, virtual cards, or at least three physical
 * cards.
 */
package unnamed

data class CardInfoState(
    val cards: List<CardModel2> = emptyList(),
) {
    fun hasPhysicalCard(): Boolean =
        cards.any { !it.isVirtual() }
    fun hasVirtualCard(): Boolean =
        cards.any { it.isVirtual() }
    fun hasEnoughPhysicalCards(): Boolean =
        cards.filter { !it.isVirtual() }.size >= 3
}
