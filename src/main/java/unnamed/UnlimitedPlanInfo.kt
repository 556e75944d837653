package unnamed

/**
 * The current and next monthly plan of a card and whether a plan can be had at all.
 */
data class UnlimitedPlanInfo(
    val current: PlanInfo?,
    val next: PlanInfo?,
    val planAvailable: Boolean?
)
