/*
 * Collects upstream into the collector. If catchUpstreamErrors returns an exception, it goes to
 * the handler, which can still emit through the collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchFlow<T>(
    val upstream: Flow<T>,
    val exceptionHandler: suspend FlowCollector<T>.(Throwable) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val exception = catchUpstreamErrors(upstream, collector)
        // A null result means upstream finished without an error to handle.
        if (exception != null) {
            collector.exceptionHandler(exception)
        }
    }
}
