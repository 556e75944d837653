/*
 * Keeps the suspended state of AuthRepositoryImpl.resetPassword, meaning its saved receiver, last
 * result and step label, and on resume calls that method again with a null argument and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation

internal class AuthResetPasswordContinuation(
    val outer: AuthRepositoryImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var `L$0`: AuthRepositoryImpl? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return (AuthRepositoryImpl::resetPassword as (AuthRepositoryImpl, String?, Continuation<Any?>) -> Any?)(outer, null, this)
    }
}
