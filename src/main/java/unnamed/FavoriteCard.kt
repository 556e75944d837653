package unnamed

/**
 * A favourite card as kept in the favorite_cards table; only number is required.
 */
data class FavoriteCard(
    @JvmField val number: String,
    val id: Int?,
    val name: String?,
    val balance: Int?,
    val cardType: Int?,
    val status: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val planType: String?,
    val unlimitedPlanInfo: UnlimitedPlanInfo?,
    val main: Boolean?,
    val ridesLeft: Int?,
    val qrAvailable: Boolean?,
    val cardSubtype: Int?
) : BaseEntity(0)
