package unnamed

import android.os.Handler
import android.os.Looper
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
    private val main = Handler(Looper.getMainLooper())

    /** Each state is set on the main thread in turn (postValue would keep only the last of them). */
    private fun emit(value: UiState<*>) {
        main.post { state.value = value }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, RideModel>) {
        emit(UiState.Loading)
        val rides = load(1, params.requestedLoadSize) ?: return
        // The newest ride is drawn highlighted.
        rides.firstOrNull()?.isFirst = true
        callback.onResult(rides, null, 2)
        emit(UiState.EmptyResult(rides.isEmpty()))
        emit(UiState.NotLoading)
        emit(UiState.Idle)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RideModel>) {
        emit(UiState.Loading)
        val rides = load(params.key, params.requestedLoadSize) ?: return
        callback.onResult(rides, if (rides.isEmpty()) null else params.key + 1)
        emit(UiState.NotLoading)
        emit(UiState.Idle)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RideModel>) {
    }

    private fun load(page: Int, limit: Int): List<RideModel>? = try {
        runBlocking { rideListUseCase.rideRepository.getRideList(page, limit) }.map { rideModelMapper.map(it) }
    } catch (e: Throwable) {
        emit(UiState.NotLoading)
        emit(UiState.Fail(e))
        null
    }
}
