package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import javax.inject.Inject

/**
 * The user's rides, 20 a page, newest first; loadState follows the page source in use.
 */
class RideListViewModel @Inject constructor(
    rideListUseCase: RideRepositoryHolder2,
    rideModelMapper: RideModelMapper
) : BaseViewModel() {
    private val dataSource = RideDataSource(rideListUseCase, rideModelMapper, null)

    // The first load is one page too, as the pages after it are counted in pages of 20.
    val rides: LiveData<PagedList<RideModel>> =
        LivePagedListBuilder(dataSource, PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20).build()).build()

    val loadState: LiveData<UiState<*>> = dataSource.rides.switchMap { it?.state ?: MutableLiveData() }

    /** Reloads from the first page. */
    fun refresh() {
        dataSource.rides.value?.invalidate()
    }
}
