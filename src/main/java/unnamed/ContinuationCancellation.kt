/*
 * Builds a cancellation record for a coroutine continuation and passes it to ClosedToken. When no
 * cause is given, it uses a default CancellationException. It also holds an int flag that
 * resumedUpdater changes atomically.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation as CoroutineContinuation
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ContinuationCancellation(continuation: CoroutineContinuation<*>, cause: Throwable?, notCompleted: Boolean) :
    ClosedToken(
        cause ?: CancellationException("Continuation $continuation was cancelled normally"),
        notCompleted,
    ) {
    // Looked up by name through resumedUpdater
    @Volatile
    @Suppress("unused")
    private var `_resumed$volatile` = 0
    
    companion object {
        /**
         * Renaming the field breaks this string lookup when the companion object initializes.
         */
        val resumedUpdater: AtomicIntegerFieldUpdater<ContinuationCancellation> = AtomicIntegerFieldUpdater
            .newUpdater(ContinuationCancellation::class.java, "_resumed\$volatile")
    }
}
