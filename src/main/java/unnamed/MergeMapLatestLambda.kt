/*
 * Applies the suspending transform to one value and emits the result to this collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.mergeMapLatestLambda(value: Any?, transform: suspend (Any?) -> Any?) {
    emit(transform(value))
}
