/*
 * Two-step continuation that starts a coroutine. The first resume passes the result to
 * throwOnFailure, then runs block with target and this as completion. The second resume checks the
 * result the same way and returns it, and any later resume throws IllegalStateException.
 */
package unnamed

import kotlin.coroutines.Continuation

class CreateCoroutineContinuation<in T> internal constructor(
    probeCompletion: Continuation<Any?>,
    private val target: Continuation<T>,
    private val block: (Continuation<T>, Continuation<Any?>) -> Any?
) : RestrictedContinuationImpl(probeCompletion) {
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                throwOnFailure(result)
                block(target, this)
            }
            1 -> {
                label = 2
                throwOnFailure(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
