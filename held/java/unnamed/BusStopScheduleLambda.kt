package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val fetchBusStopScheduleLambda: suspend BusStopViewModel.(String) -> Unit = { busStopId ->
    val schedule = withContext(Dispatchers.IO) {
        val response = getScheduleUseCase.repository.getBusStopSchedule(busStopId = busStopId)

        response.map { schedule ->
            BusStopScheduleItem(
                routeId = schedule.routeId,
                arrivalTime = schedule.eta,
                nextArrivalTime = schedule.etaNext
            )
        }
    }

    this.schedule.value = schedule
}
