package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val fetchBusStopScheduleLambda: suspend BusStopViewModel.(String) -> kotlin.Unit = { busStopId ->
    val schedule = withContext(Dispatchers.IO) {
        val response = getScheduleUseCase.repository.getBusStopSchedule(busStopId = busStopId)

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
