package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Builds a [ScopedProvider] for [owner] from new [FactoryArgs] that are also added to [RideDataSource.rides].
 */
class ContextualProviderFactory(
    val owner: Dispatcher,
    val params: RideDataSource
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Every call creates fresh FactoryArgs and appends them to params.rides, so that list grows
     * with each call.
     */
    override fun invoke(): Any = ScopedProvider(
        owner = owner,
        factory = FactoryArgs(
            params.rideListUseCase,
            params.rideModelMapper,
            params.errorHandler
        ).also { factory -> params.rides.add(factory) }
    )
}
