/*
 * Turns a domain card into a FavoriteCard row by copying most fields as they are; the status and
 * plan type are stored by enum name, the card type by its value and the subtype through
 * preferentialCodeOf.
 */
package unnamed

import javax.inject.Inject

/**
 * Maps cards to rows of the favorite_cards table.
 */
class CardRecordMapper @Inject constructor() {
    /**
     * A null status or plan type stays null in the row.
     */
    fun toRecord(card: Card): FavoriteCard = FavoriteCard(
        number = card.number,
        id = card.id,
        name = card.name,
        balance = card.balance,
        cardType = card.cardType.value,
        status = card.status?.name,
        createdAt = card.createdAt,
        updatedAt = card.updatedAt,
        planType = card.planType?.name,
        unlimitedPlanInfo = card.unlimitedPlanInfo,
        main = card.main,
        ridesLeft = card.ridesLeft,
        qrAvailable = card.isQrAvailable,
        cardSubtype = preferentialCodeOf(card.cardSubType)
    )
}
