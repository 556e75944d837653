/*
 * A continuation wrapper whose child-cancel hook lets ChildCancelledException pass and sends any
 * other cause to cancelImpl.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.internal.ChildCancelledException

class ChildCancellationScope<T>(continuation:
                                        Continuation<T>, context: CoroutineContext)
    : ContinuationCallbackWrapper<T>(continuation, context) {
    override fun childCancelled(cause: Throwable): Boolean {
        // Returning true reports the cause as handled without calling cancelImpl.
        if (cause is ChildCancelledException) return true
        return cancelImpl(cause)
    }
}
