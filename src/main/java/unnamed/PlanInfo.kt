package unnamed

/**
 * Holds one plan's six fields. Every field except type may be null.
 */
data class PlanInfo(
    val active: Boolean?,
    val canBuy: Boolean?,
    val month: Int?,
    val period: String?,
    val price: Int?,
    val type: String
)
