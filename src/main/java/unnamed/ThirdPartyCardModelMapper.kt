package unnamed

import javax.inject.Inject

/**
 * Maps a third-party (parent-control) card to its screen model; the card goes through CardMapper.
 */
class ThirdPartyCardModelMapper @Inject constructor(
    private val cardMapper: CardMapper,
    private val historyModelMapper: HistoryModelMapper
) {
    fun map(card: ThirdPartyCard): ThirdPartyCardModel = ThirdPartyCardModel(
        id = card.id,
        cardModel = cardMapper.toModel(card.card),
        name = card.name,
        sendPush = card.sendPush,
        createdAt = card.createdAt,
        historyModelList = card.historyList.map { historyModelMapper.map(it) }
    )
}
