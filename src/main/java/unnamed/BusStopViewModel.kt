package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A route path on the map: the route and the points of the chosen direction(s). */
data class RoutePath(val route: RouteModel, val points: List<GeoPoint>)

/** One route's arrival times at a stop, in minutes; null when no bus is expected. */
data class BusScheduleItem(val routeNumber: String, val time: Int?, val nextTime: Int?)

/**
 * The stops of a route direction for the stop list, the stops and lines of the shown routes for
 * the map, and a stop's arrival times.
 */
class BusStopViewModel(
    private val routeRepository: InitServerRepository,
    val getScheduleUseCase: GetBusStopScheduleUseCase
) : BaseViewModel() {

    val stops = LiveState<UiState<List<BusStop>>>()
    val uiEvents: LiveData<Any?> get() = events
    /** Whether the stop list shows the main direction. */
    val isMainRouteLiveData = LiveState<Boolean>()
    val busStops = LiveState<List<BusStop>>()
    val points = LiveState<List<RoutePath>>()
    val stopRoutes = LiveState<List<BusScheduleItem>>()

    /**
     * Loads the stops of route [routeNumber] in [direction] (ALL counts as MAIN); needLoading
     * asks the route server again instead of the cache.
     */
    fun loadStops(routeNumber: Int, needLoading: Boolean, direction: Direction) {
        stops.value = UiState.Loading
        events.value = CardDetailEvent.Loading
        isMainRouteLiveData.value = direction != Direction.REVERSE
        viewModelScope.launch {
            val result = try {
                val route = withContext(Dispatchers.IO) { routeRepository.receive(routeNumber, needLoading) } as Route
                val info = if (direction == Direction.REVERSE) route.reverseDirectionInfo else route.mainDirectionInfo
                UiState.Success(info.toBusStops())
            } catch (e: Exception) {
                UiState.Error(e)
            }
            stops.value = result
            events.value = if (result is UiState.Error) CardDetailEvent.Error(result.throwable) else CardDetailEvent.Finished
        }
    }

    /**
     * Shows [routes] on the map: the stops and lines of the given direction (both for ALL), each
     * route in the order given. refresh asks the route server again.
     */
    fun setRoutes(routes: List<RouteModel>, direction: Direction, refresh: Boolean) {
        viewModelScope.launch {
            val loaded = withContext(Dispatchers.IO) {
                routes.mapNotNull {
                    try {
                        routeRepository.receive(it.id, refresh) as Route
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            val directions = { route: Route ->
                when (direction) {
                    Direction.MAIN -> listOf(route.mainDirectionInfo)
                    Direction.REVERSE -> listOf(route.reverseDirectionInfo)
                    Direction.ALL -> listOf(route.mainDirectionInfo, route.reverseDirectionInfo)
                }
            }
            busStops.value = loaded.flatMap { route -> directions(route).flatMap { it.toBusStops() } }
            points.value = loaded.map { route ->
                RoutePath(route.toModel(), directions(route).flatMap { it.pointList })
            }
        }
    }

    /** Loads the arrival times at stop [busStopId] into stopRoutes. */
    fun loadSchedule(busStopId: String) {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> stopRoutes.value = emptyList() }) {
            fetchBusStopScheduleLambda(busStopId)
        }
    }

    private fun DirectionInfo.toBusStops(): List<BusStop> = ArrayList(stopList.map {
        BusStop(it.id.toString(), it.name, true, it.longitude, it.latitude, false, false)
    }).also { RouteModel.markEdges(it) }
}
