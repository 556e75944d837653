/*
 * Drops values while the predicate returns true. Once it first returns false, that value and every
 * later one pass downstream. The shared dropState.dropping flag then skips the predicate.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class DropWhileCollector<T>(
    private val dropState: DropState,
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (dropState.dropping) {
            downstream.emit(value)
        } else {
            val result = predicate.invoke(value)
            if (!result) {
                dropState.dropping = true
                downstream.emit(value)
            }
        }
    }
}
