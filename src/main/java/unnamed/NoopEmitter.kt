/*
 * Flow collector that discards every value and returns Unit at once.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.flow.FlowCollector

object NoopEmitter : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
