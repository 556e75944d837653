package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow whose values come from running [block] on the collector.
 */
interface BlockFlow<T> {
    val block: suspend FlowCollector<T>.() -> kotlin.Unit
}
