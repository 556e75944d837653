/*
 * A suspending BusStopViewModel extension that reads one stop's schedule on the IO dispatcher. It
 * maps each entry to a BusScheduleItem holding the route, time and next time, then sets stopRoutes
 * back on the caller's context.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val fetchBusStopScheduleLambda: suspend BusStopViewModel.(String) -> kotlin.Unit = { busStopId ->
    val schedule = withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        val response = getScheduleUseCase.repository.readSetting(busStopId) as List<BusStopSchedule>

        response.map { schedule ->
            BusScheduleItem(
                routeNumber = schedule.routeId,
                time = schedule.eta,
                nextTime = schedule.etaNext
            )
        }
    }

    this.stopRoutes.value = schedule
}
