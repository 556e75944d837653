/*
 * Holds the suspended state of AuthRepositoryImpl.register between resumptions: the owner, a saved
 * owner, the last result and the state label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.data.repository.AuthRepositoryImpl", f = "AuthRepositoryImpl.kt", l = [49], m = "register")
internal class RegisterContinuation(
    @JvmField val owner: AuthRepositoryImpl,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var savedOwner: AuthRepositoryImpl? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // Re-enters register on owner with a null string argument and this continuation, after
        // setting label's sign bit as the resume marker.
        return (AuthRepositoryImpl::register as (AuthRepositoryImpl, String?, Continuation<Any?>) -> Any?)(owner, null, this)
    }
}
