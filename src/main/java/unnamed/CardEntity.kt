/*
 * Card record passed to BaseEntity with 0. Only number and balance are required; id, name, status,
 * plan data, ride count and flags may all be null.
 */
package unnamed

data class CardEntity(
    val number: String,
    val id: Int?,
    val name: String?,

    val balance: Int,
    val cardType: Int?,

    val status: String?,

    val createdAt: String?,
    val updatedAt: String?,
    val planType: String?,
    val unlimitedPlanInfo: UnlimitedPlanInfo?,
    val ridesLeft: Int?,
    val main: Boolean?,
    val isQrAvailable: Boolean?,
    val cardSubtype: Int?
) : BaseEntity(0)
