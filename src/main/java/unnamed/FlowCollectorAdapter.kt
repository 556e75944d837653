package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted value straight to collector.a.
 */
class FlowCollectorAdapter<T>(val collector: nt1<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.a(value)
    }
}
