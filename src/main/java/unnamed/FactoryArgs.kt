package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.runBlocking

/**
 * Pages of the user's rides, 1-based. The paging library calls the loads off the main thread; the
 * state of each load goes to [state] for the list screen.
 */
class FactoryArgs(
    val rideListUseCase: RideRepositoryHolder2,
    val rideModelMapper: RideModelMapper,
    val errorHandler: ContextElement?
) : PageKeyedDataSource<Int, RideModel>() {
    val state = MutableLiveData<UiState<*>>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, RideModel>) {
        state.postValue(UiState.Loading)
        val rides = load(1, params.requestedLoadSize) ?: return
        // The newest ride is drawn highlighted.
        rides.firstOrNull()?.isFirst = true
        callback.onResult(rides, null, 2)
        state.postValue(UiState.EmptyResult(rides.isEmpty()))
        state.postValue(UiState.NotLoading)
        state.postValue(UiState.Idle)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RideModel>) {
        state.postValue(UiState.Loading)
        val rides = load(params.key, params.requestedLoadSize) ?: return
        callback.onResult(rides, if (rides.isEmpty()) null else params.key + 1)
        state.postValue(UiState.NotLoading)
        state.postValue(UiState.Idle)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RideModel>) {
    }

    private fun load(page: Int, limit: Int): List<RideModel>? = try {
        runBlocking { rideListUseCase.rideRepository.getRideList(page, limit) }.map { rideModelMapper.map(it) }
    } catch (e: Throwable) {
        state.postValue(UiState.NotLoading)
        state.postValue(UiState.Fail(e))
        null
    }
}
