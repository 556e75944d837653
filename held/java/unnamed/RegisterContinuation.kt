@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.data.repository.AuthRepositoryImpl", f = "AuthRepositoryImpl.kt", l = [49], m = "register")
class RegisterContinuation(
    @JvmField val owner: AuthRepositoryImpl,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var savedOwner: AuthRepositoryImpl? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Stores the outcome and sets the sign bit of label, so register resumes from its saved point
     * with this continuation instead of starting over.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.register(null, this)
    }
}
