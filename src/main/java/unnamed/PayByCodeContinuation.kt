/*
 * A continuation for TallezaRepositoryImpl.payByCode. When it resumes, it keeps the result, sets
 * the high bit of label, and calls payByCode again through an unchecked cast of the member
 * reference. It passes the repository, the stored request and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PayByCodeContinuation(
    val repository: TallezaRepositoryImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var label: Int = 0
    /**
     * Passed back unchanged on every resume; a null request is passed through as null.
     */
    var request: PaymentByCodeRequest? = null
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        // The request comes from this object's fields.
        @Suppress("UNCHECKED_CAST")
        val payByCode = TallezaRepositoryImpl::payByCode as (TallezaRepositoryImpl, PaymentByCodeRequest?, Continuation<Any?>) -> Any?
        return payByCode(repository, request, this)
    }
}
