package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The route list's load: whether it runs, and the routes once loaded. */
class RoutesState(val isLoading: Boolean, val data: List<RouteModel>?)

/**
 * The bus routes, sorted by number: first from the device's cache, from the route server when the
 * cache is empty or on a refresh. A failure ends the load and shows its message.
 */
class RouteListViewModel(
    private val routeRepository: InitServerRepository
) : BaseViewModel() {

    private val mutableMessage = LiveState<String?>()
    val message: LiveData<String?> = mutableMessage

    private val mutableLoadingState = LiveState<RoutesState>()
    val loadingState: LiveData<RoutesState> = mutableLoadingState

    suspend fun fetchRoutes() {
        mutableLoadingState.value = RoutesState(true, mutableLoadingState.value?.data)
        val cached = routes(false)
        val routes = if (cached.isEmpty()) routes(true) else cached
        mutableLoadingState.value = RoutesState(false, routes)
    }

    fun loadRoutes() {
        viewModelScope.launch(RouteListErrorHandler(this)) {
            mutableLoadingState.value = RoutesState(true, mutableLoadingState.value?.data)
            mutableLoadingState.value = RoutesState(false, routes(true))
        }
    }

    fun onError(error: Throwable) {
        mutableLoadingState.value = RoutesState(false, mutableLoadingState.value?.data)
        mutableMessage.value = error.localizedMessage
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun routes(refresh: Boolean): List<RouteModel> = withContext(Dispatchers.IO) {
        (routeRepository.receiveOrNull(refresh) as List<Route>).map { it.toModel() }.sorted()
    }
}
