package unnamed

data class CardInfoState(
    val cards: List<CardModel> = emptyList(),
) {
    val hasPhysicalCard: Boolean
        get() = cards.any { !it.isVirtual }
    val hasVirtualCard: Boolean
        get() = cards.any { it.isVirtual }
    /**
     * True from three non-virtual cards upward; an empty list makes all three flags false.
     */
    val hasEnoughPhysicalCards: Boolean
        get() = cards.filter { !it.isVirtual }.size >= 3
}
