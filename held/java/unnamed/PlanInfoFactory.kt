package unnamed

import javax.inject.Inject

/**
 * Only carries the injected PackageDetailPlan to PlanModel mapper and adds no logic.
 */
class PlanInfoFactory @Inject constructor(
    val planInfoModelMapper: Mapper2<PackageDetailPlan, PlanModel>
)
