/*
 * Loads one ride's detail on the IO dispatcher and publishes it, mapped to a RideModel, in ride,
 * sending Loading and then Loaded through events around the fetch. A known ride is reloaded by its
 * id; otherwise the uuid is used. Any failure goes to errorHandler, which posts Idle and then
 * Error to uiState.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Reloads one ride from the server, by id when the ride is known, otherwise by its payment uuid.
 */
class RideDetailViewModel @Inject constructor(
    private val rideRepositoryHolder: RideRepositoryHolder,
    private val rideModelMapper: RideModelMapper
) : BaseViewModel() {
    val uiState = LiveState<UiState<*>>()
    val routeEvents = SingleLiveEvent<RouteEvent>()
    val ride = LiveState<RideModel>()

    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        uiState.post(UiState.Idle)
        uiState.post(UiState.Error(throwable))
    }

    fun refreshTicketDetail(rideModel: RideModel?, uuid: String?) {
        // With neither argument there is nothing to fetch, so no Loading event is sent.
        if (rideModel == null && uuid == null) return
        events.value = CardDetailEvent.Loading
        viewModelScope.launch(errorHandler) {
            val result = withContext(Dispatchers.IO) {
                val repository = rideRepositoryHolder.rideRepository
                if (rideModel != null) repository.getRideDetail(rideModel.id)
                else repository.getRideDetailAsync(checkNotNull(uuid))
            }
            // The server result carries no isFirst, so it is taken from the ride passed in; when
            // only a uuid is given it is false.
            ride.value = rideModelMapper.map(result, rideModel?.isFirst ?: false)
            events.value = CardDetailEvent.Loaded
        }
    }
}
