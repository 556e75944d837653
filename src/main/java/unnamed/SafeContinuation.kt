/*
 * Hands a coroutine result to its delegate, using an atomic decision flag to tell whether the
 * result arrived before or after suspension.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext as ExecutionContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.recoverResult

class SafeContinuation<T>(context: ExecutionContext, delegate: Continuation<T>) :
    ContinuationCallbackWrapper<T>(delegate, context) {

    // 0 = undecided, 1 = suspended (resume must dispatch), 2 = resumed before suspending
    @Volatile
    private var `_decision$volatile`: Int = 0

    override fun afterCompletion(state: Any?) {
        afterResume(state)
    }

    /**
     * Loops until it either wins the swap from 0 to 2, which records an early result, or sees a
     * settled decision. A decision of 1 dispatches the recovered result through the intercepted
     * delegate, and 2 means a repeated resume, which throws.
     */
    override fun afterResume(state: Any?) {
        do {
            val decision = decisionUpdater.get(this)
            if (decision != 0) {
                if (decision != 1) {
                    throw IllegalStateException("Already resumed")
                }
                delegate.intercepted().resumeCancellableWith(
                    recoverResult(state, delegate),
                    null
                )
                return
            }
        } while (!decisionUpdater.compareAndSet(this, 0, 2))
    }

    companion object {
        /**
         * The updater finds the volatile field by its exact name through reflection, so renaming
         * that field makes class initialization fail.
         */
        @JvmField
        val decisionUpdater: AtomicIntegerFieldUpdater<SafeContinuation<*>> =
            AtomicIntegerFieldUpdater.newUpdater(SafeContinuation::class.java, "_decision\$volatile")
    }
}
