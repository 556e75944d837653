/*
 * Converts cards between the model type CardModel2 and the Card type field by field, in both
 * directions, including the nested plan info and spectators. Nested nulls stay null, and an empty
 * spectator list maps to an empty list. toDto builds plan infos through the factory's
 * planInfoMapper, while toModel builds PlanInfoModel directly from the six plan fields.
 */
package unnamed

import javax.inject.Inject

class CardMapper @Inject constructor(
    private val spectatorModelMapper: ClientMapper,
    private val unlimitedPlanInfoModelMapper: PlanInfoFactory
) {

    fun toDto(model: CardModel2): Card {
        return Card(
            balance = model.balance,
            id = model.id,
            cardType = model.cardType,
            cardSubType = model.cardSubType,
            number = model.number,
            name = model.name,
            status = model.status,
            createdAt = model.createdAt,
            updatedAt = model.updatedAt,
            planType = model.planType,
            unlimitedPlanInfo = model.unlimitedPlanInfo?.let { planInfo ->
                val planInfoMapper = unlimitedPlanInfoModelMapper.planInfoMapper
                // Current and next plans map on their own, so either may be null inside a non-null
                // UnlimitedPlanInfo.
                val currentPlan = planInfo.current?.let { planInfoMapper.toPlanInfo(it) }
                val nextPlan = planInfo.next?.let { planInfoMapper.toPlanInfo(it) }
                UnlimitedPlanInfo(currentPlan, nextPlan, planInfo.planAvailable)
            },
            main = model.main,
            ridesLeft = model.ridesLeft,
            spectators = model.spectators?.map { spectator ->
                Spectator(
                    id = spectator.id,
                    createdAt = spectator.createdAt,
                    client = spectator.client?.let {
                        // Arguments are positional, and phone goes second here but fourth in the
                        // ClientModel call in toModel. Each call must follow its own constructor's
                        // parameter order.
                        Client(it.id, it.phone, it.firstName, it.lastName, it.hasCards, it.sendPush)
                    }
                )
            },
            isQrAvailable = model.isQrAvailable
        )
    }

    fun toModel(model: Card): CardModel2 {
        return CardModel2(
            balance = model.balance,
            id = model.id,
            cardType = model.cardType,
            cardSubType = model.cardSubType,
            number = model.number,
            name = model.name,
            status = model.status,
            createdAt = model.createdAt,
            updatedAt = model.updatedAt,
            planType = model.planType,
            unlimitedPlanInfo = model.unlimitedPlanInfo?.let { planInfo ->
                val currentPlan = planInfo.current?.let { PlanInfoModel(it.active, it.canBuy, it.month, it.period, it.price, it.type) }
                // This copies the same six fields, in the same order, as the current-plan
                // conversion above.
                val nextPlan = planInfo.next?.let { PlanInfoModel(it.active, it.canBuy, it.month, it.period, it.price, it.type) }
                UnlimitedPlanInfoModel(currentPlan, nextPlan, planInfo.planAvailable)
            },
            isQrAvailable = model.isQrAvailable,
            ridesLeft = model.ridesLeft,
            spectators = model.spectators?.map { spectator ->
                BindAccountEvent(
                    id = spectator.id,
                    createdAt = spectator.createdAt,
                    client = spectator.client?.let {
                        ClientModel(it.id, it.firstName, it.lastName, it.phone, it.hasCards, it.sendPush)
                    }
                )
            },
            main = model.main
        )
    }
}
