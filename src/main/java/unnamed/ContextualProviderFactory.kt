package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher

/**
 * Builds a [ScopedProvider] for [owner] from new [FactoryArgs] that also become the current value
 * of [RideDataSource.rides].
 */
class ContextualProviderFactory(
    val owner: Dispatcher,
    val params: RideDataSource
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Every call creates fresh FactoryArgs and makes them the current value of params.rides.
     */
    override fun invoke(): Any = ScopedProvider(
        owner = owner,
        factory = FactoryArgs(
            params.rideListUseCase,
            params.rideModelMapper,
            params.errorHandler
        ).also { factory -> params.rides.postValue(factory) }
    )
}
