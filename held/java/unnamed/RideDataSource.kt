package unnamed

class RideDataSource constructor(
    val rideListUseCase: RideRepositoryHolder2,
    val rideModelMapper: RideModelMapper,
    val errorHandler: ContextElement?
) : PagingDataSource.Factory<Int, RideModel>() {

    /**
     * Holds the current factory arguments; null is a valid value.
     */
    val rides = ObservableValue<FactoryArgs?>()
}
