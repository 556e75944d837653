/*
 * Wraps a delegate continuation as a cancellable ContinuationBase that is also a coroutine stack
 * frame, with the delegate as its caller frame. Each resume first turns the state into a Result
 * with recoverResult. resumeDelegate resumes the delegate directly, while resumeWithException
 * resumes it through its interceptor.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame as StackFrame
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.recoverResult

open class ContinuationCallbackWrapper<in T>(
    protected val delegate: Continuation<T>,
    context: CoroutineContext
) : ContinuationBase<T>(context, true), StackFrame {
    final override val isCancellable: Boolean get() = true
    final override val callerFrame: StackFrame? get() = delegate as? StackFrame
    final override fun getStackTraceElement(): StackTraceElement? = null

    @Suppress("UNCHECKED_CAST")
    override fun resumeDelegate(state: Any?) {
        delegate.resumeWith(recoverResult(state, delegate))
    }

    @Suppress("UNCHECKED_CAST")
    override fun resumeWithException(state: Any?) {
        val result = recoverResult(state, delegate)
        // intercepted() hands the resumption to the delegate's dispatcher, and
        // resumeCancellableWith honours cancellation of the delegate.
        delegate.intercepted().resumeCancellableWith(result)
    }
}
