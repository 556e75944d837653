/*
 * Declares a type whose values are pushed into a FlowCollector by a suspending call.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface CollectableFlow<T> {
    suspend fun collect(collector: FlowCollector<T>)
}
