package unnamed

import javax.inject.Inject

/**
 * Maps cards to and from rows of the cards table; spectators are not stored.
 */
class CardEntityMapper @Inject constructor() {
    fun toEntity(card: Card): CardEntity = CardEntity(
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
        ridesLeft = card.ridesLeft,
        main = card.main,
        isQrAvailable = card.isQrAvailable,
        cardSubtype = preferentialCodeOf(card.cardSubType)
    )

    fun toCard(entity: CardEntity): Card = Card(
        balance = entity.balance,
        id = entity.id,
        cardType = passengerTypeOf(entity.cardType),
        cardSubType = preferentialTypeOf(entity.cardSubtype),
        number = entity.number,
        name = entity.name,
        status = entity.status?.let { CardStatus.valueOf(it) },
        createdAt = entity.createdAt,
        updatedAt = entity.updatedAt,
        planType = entity.planType?.let { LimitType.valueOf(it) },
        unlimitedPlanInfo = entity.unlimitedPlanInfo,
        main = entity.main,
        ridesLeft = entity.ridesLeft,
        spectators = null,
        isQrAvailable = entity.isQrAvailable ?: false
    )
}
