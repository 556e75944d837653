package unnamed

import javax.inject.Inject

/**
 * Only carries the injected PlanInfoModel to PlanInfo mapper and adds no logic.
 */
class PlanInfoFactory @Inject constructor(
    val planInfoMapper: PlanMapper
)
