package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes values on to [collector] for a collection running in [collectContext]. Nothing is
 * intercepted here, so [releaseIntercepted] has nothing to release.
 */
class FlowContextCollector<T>(
    @JvmField val collector: FlowCollector<T>?,
    @JvmField val collectContext: CoroutineContext
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector!!.emit(value)
    }

    fun releaseIntercepted() {
    }
}
