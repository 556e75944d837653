package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] into [collector] and returns the exception the upstream threw, or null.
 * An exception thrown by the collector itself is rethrown, not returned.
 */
internal suspend fun <T> catchUpstreamErrors(upstream: Flow<T>, collector: FlowCollector<T>): Throwable? {
    var fromDownstream: Throwable? = null
    try {
        upstream.collect { value ->
            try {
                collector.emit(value)
            } catch (e: Throwable) {
                fromDownstream = e
                throw e
            }
        }
    } catch (e: Throwable) {
        if (e === fromDownstream) {
            throw e
        }
        return e
    }
    return null
}
