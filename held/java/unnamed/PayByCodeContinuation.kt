@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PayByCodeContinuation(
    val repository: PaymentRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var label: Int = 0
    var request: PayByCodeRequest? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells payByCode this is a resumption, so it continues from label.
        label = label or Integer.MIN_VALUE
        // The request is passed as null; any state must come from this object's fields.
        return repository.payByCode(null, this)
    }
}
