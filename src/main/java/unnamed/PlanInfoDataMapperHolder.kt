/*
 * Injectable holder that supplies a DateUtils instance named planInfoDataMapper.
 */
package unnamed

import javax.inject.Inject

class PlanInfoDataMapperHolder @Inject constructor(
    val planInfoDataMapper: DateUtils
)
