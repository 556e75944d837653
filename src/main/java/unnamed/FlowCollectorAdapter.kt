package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted value straight to collector.send.
 */
class FlowCollectorAdapter<T>(val collector: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.send(value)
    }
}
