/*
 * Throws NullPointerException for every emitted value, never forwarding it anywhere.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
