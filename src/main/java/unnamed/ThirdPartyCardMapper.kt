/*
 * Builds a domain ThirdPartyCard from server data. The nested card data goes through
 * cardDataMapper, and each history entry goes through historyMapper.
 */
package unnamed

import com.data.model.ThirdPartyCardData
import javax.inject.Inject

/**
 * Maps a third-party card with its history from server data.
 */
class ThirdPartyCardMapper @Inject constructor(
    private val cardDataMapper: CardDataMapper,
    private val historyMapper: HistoryMapper
) {
    /**
     * A null name becomes an empty string and a null history list becomes an empty list.
     */
    fun map(data: ThirdPartyCardData): ThirdPartyCard = ThirdPartyCard(
        id = data.id,
        card = cardDataMapper.toCard(data.cardData),
        name = data.name.orEmpty(),
        sendPush = data.sendPush,
        createdAt = data.createdAt,
        historyList = data.historyDataList.orEmpty().map { historyMapper.mapHistory(it) }
    )
}
