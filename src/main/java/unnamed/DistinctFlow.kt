/*
 * Collects the upstream flow and forwards a value only when it is the first value, or when
 * areEquivalent says it differs from the last value forwarded, so runs of equivalent values
 * collapse to one. Each call to collect keeps its own last key, so separate collectors do not
 * share state.
 */
package unnamed

import unnamed.FunctionConstants.EqualsFunction
import unnamed.FunctionConstants.IdentityFunction
import kotlinx.coroutines.flow.Flow as SourceFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlow<T> (
    private val upstream: SourceFlow<T>,
    private val keySelector: IdentityFunction,
    private val areEquivalent: EqualsFunction
) : CollectableFlow<T> {


    override suspend fun collect(collector: FlowCollector<T>) {
        val previousKey: Ref.ObjectRef<Any?> = Ref.ObjectRef<Any?>()
        // The UNINITIALIZED marker lets the first value pass even when that value is null.
        previousKey.element = BitmapDescriptors.UNINITIALIZED
        upstream.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // each value serves as its own key
                val key: Any? = value
                if ((previousKey.element === BitmapDescriptors.UNINITIALIZED || !(areEquivalent(previousKey.element, key) as Boolean)) as Boolean) {
                    // Only forwarded values update the key. With equality as areEquivalent, 1, 1,
                    // 2, 1 emits 1, 2, 1.
                    previousKey.element = key
                    collector.emit(value)
                }
            }
        })
    }

}
