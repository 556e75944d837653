/*
 * Collector whose collect builds a FlowContextCollector for the caller's coroutine context and, in
 * a finally block, releases its intercepted continuation whatever way collect ends.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class SafeCollector2<in T> : FlowCollector<T> {
    suspend fun collect() {
        val collector = FlowContextCollector<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            collector.releaseIntercepted()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
