package unnamed

import kotlin.coroutines.Continuation

/**
 * Wraps a completion with the empty context for a suspend function called directly: the result
 * passes through, a failure is rethrown.
 */
internal class ImmediateContinuation(completion: Continuation<Any?>) : RestrictedContinuationImpl(completion) {
    override fun invokeSuspend(result: Any?): Any? {
        throwOnFailure(result)
        return result
    }
}
