package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

class RideDataSource constructor(
    val rideListUseCase: RideRepositoryHolder2,
    val rideModelMapper: RideModelMapper,
    val errorHandler: ContextElement?
) : DataSource.Factory<Int, RideModel>() {

    /**
     * Holds the current factory arguments; null is a valid value.
     */
    val rides = MutableLiveData<FactoryArgs?>()

    /** Each new page source (the first, and one after every invalidate) is posted to [rides]. */
    override fun create(): DataSource<Int, RideModel> =
        FactoryArgs(rideListUseCase, rideModelMapper, errorHandler).also { rides.postValue(it) }
}
