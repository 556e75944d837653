/*
 * Builds a coroutine from a block whose receiver and completion are both this wrapper, and starts
 * it only when doResume is called.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.resumeCancellableWith

class ScopedCoroutine<T>(
    context: CoroutineContext, block: suspend CoroutineScope.() -> T
) : ContinuationWrapper<T>(context, isCallback = false) {
    private val completion: Continuation<Unit>

    init {
        // Created unintercepted, so nothing runs yet; when the block finishes, its result resumes
        // this object as the completion.
        completion = block.createCoroutineUnintercepted(receiver = this, completion = this)
    }

    override fun doResume() {
        try {
            // Intercepting first sends the first step through the context's dispatcher instead of
            // running it directly on the caller's thread.
            completion.intercepted().resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            // Report the dispatch failure to this coroutine before rethrowing
            resumeWith(Result.failure(e))
            throw e
        }
    }
}
