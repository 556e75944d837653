/*
 * Holds the suspended state of transformAndWrite on a SingleProcessDataStore: saved locals, the
 * last result and a step label. On resume it re-enters that method, passing itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.datastore.core.SingleProcessDataStore
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DataStoreTransformContinuation(
    val outer: SingleProcessDataStore<Any?>,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var `L$0`: SingleProcessDataStore<*>? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Or-ing sets the sign bit to mark a resume while the low bits keep the step number.
        this.label = this.label or Int.MIN_VALUE
        return outer.transformAndWrite(null, null, this)
    }
}
