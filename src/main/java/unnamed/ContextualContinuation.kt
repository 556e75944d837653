package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * ImmediateContinuation for a completion with a context: the result passes through, a failure is
 * rethrown.
 */
internal class ContextualContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext
) : ContinuationImpl(completion, context) {
    override fun invokeSuspend(result: Any?): Any? {
        throwOnFailure(result)
        return result
    }
}
