/*
 * Immutable data holder for a card: balance, passenger and preferential type, status, plan and
 * spectators. Only balance, cardType, number and isQrAvailable are non-null.
 */
package unnamed

import java.util.ArrayList

data class Card(
    val balance: Int,
    val id: Int?,
    val cardType: PassengerType,
    val cardSubType: PreferentialType?,
    val number: String,
    val name: String?,
    val status: CardStatus?,
    val createdAt: String?,
    val updatedAt: String?,
    val planType: LimitType?,
    val unlimitedPlanInfo: UnlimitedPlanInfo?,
    val main: Boolean?,
    val ridesLeft: Int?,
    val spectators: List<Spectator>?,
    val isQrAvailable: Boolean)
