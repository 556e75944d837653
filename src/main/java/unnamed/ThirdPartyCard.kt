/*
 * Immutable record pairing a card with a name, push flag, creation text and history.
 */
package unnamed

data class ThirdPartyCard(
    val id: Int,
    val card: Card,
    val name: String,
    val sendPush: Boolean,
    val createdAt: String,
    val historyList: List<CardHistory>
)
