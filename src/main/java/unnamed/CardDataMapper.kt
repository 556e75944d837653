/*
 * Converts a CardData model into a domain Card. Most fields are copied as they are, numeric type
 * codes become enums, the status string is upper-cased and matched to CardStatus, and nested plan
 * and spectator data are rebuilt as PlanInfo and Spectator objects.
 */
package unnamed

import com.data.model.CardData
import javax.inject.Inject

class CardDataMapper @Inject constructor(
    private val unlimitedPlanInfoDataMapper: UnlimitedPlanInfoDataMapper,
    private val spectatorDataMapper: SpectatorDataMapper
) {

    fun toCard(model: CardData): Card {
        val cardId = model.id

        val balance = model.balance

        // Unknown or missing type codes fall back to DEFAULT, so code 7 maps the same way as code
        // 1.
        val cardType = when (model.cardType) {
            1 -> PassengerType.DEFAULT
            2 -> PassengerType.CHILD
            3 -> PassengerType.PREFERENTIAL
            4 -> PassengerType.VIRTUAL
            else -> PassengerType.DEFAULT
        }

        // Only subtypes 1 and 2 are recognised; any other code gives a null subtype rather than a
        // default.
        val cardSubType = when (model.cardSubtype) {
            1 -> PreferentialType.PREFERENTIAL_DISABLED
            2 -> PreferentialType.PREFERENTIAL_MOTHER
            else -> null
        }

        val cardNumber = model.number
        val cardName = model.name
        // A null status stays null, and "active" becomes ACTIVE. A string with no matching
        // constant after upper-casing makes valueOf throw IllegalArgumentException.
        val cardStatus = model.status?.let { CardStatus.valueOf(it.uppercase()) }
        val createdAt = model.createdAt
        val updatedAt = model.updatedAt
        val planType = model.planType
        val unlimitedPlanInfo = model.unlimitedPlanInfoData?.let { unlimitedPlanInfoData ->
            UnlimitedPlanInfo(
                current = unlimitedPlanInfoData.current?.let {
                    // The last argument tags each PlanInfo as "current" or "next", which records
                    // the slot it was read from.
                    PlanInfo(
                        it.active,
                        it.canBuy,
                        it.month,
                        it.period,
                        it.price,
                        "current"
                    )
                },
                next = unlimitedPlanInfoData.next?.let {
                    PlanInfo(
                        it.active,
                        it.canBuy,
                        it.month,
                        it.period,
                        it.price,
                        "next"
                    )
                },
                planAvailable = unlimitedPlanInfoData.planAvailable
            )
        }
        val ridesLeft = model.ridesLeft
        val isMainCard = model.main
        // A null spectator list stays null rather than becoming empty, and a spectator without
        // client data gets a null client.
        val spectatorList = model.spectatorList?.map {
            Spectator(
                id = it.id,
                createdAt = it.createdAt,
                client = it.clientData?.let { clientData -> ClientDataConverter.toClient(clientData) }
            )
        }

        val isQrAvailable = model.qrAvailable

        // The arguments are positional, so their order must follow Card's constructor parameters.
        // For example, balance comes before cardId and ridesLeft comes after isMainCard.
        return Card(
            balance,
            cardId,
            cardType,
            cardSubType,
            cardNumber,
            cardName,
            cardStatus,
            createdAt,
            updatedAt,
            planType,
            unlimitedPlanInfo,
            isMainCard,
            ridesLeft,
            spectatorList,
            isQrAvailable
        )
    }

}
