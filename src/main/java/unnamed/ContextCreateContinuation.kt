package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * CreateCoroutineContinuation for a completion with a context other than the empty one: label 0
 * starts block and label 1 returns the resumed result; any further resume throws.
 */
internal class ContextCreateContinuation<in T>(
    probeCompletion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: (Continuation<T>, Continuation<Any?>) -> Any?,
    private val target: Continuation<T>
) : ContinuationImpl(probeCompletion, context) {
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
