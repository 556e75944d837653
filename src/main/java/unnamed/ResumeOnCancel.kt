/*
 * When cancelled, resumes the held continuation successfully with Unit instead of passing on the
 * cancellation cause.
 */
package unnamed

import kotlin.Unit
import kotlinx.coroutines.CancellableContinuation

class ResumeOnCancel(
    private val continuation: CancellableContinuation<Unit>
) : CompletionHandler() {
    override fun onCancellation(e: Throwable?) {
        continuation.resumeWith(Result.success(Unit))
    }
}
