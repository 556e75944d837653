/*
 * Runnable task that resumes a dispatched continuation with a stored result. Subclasses supply the
 * DispatchedContinuation and the raw state through takeLocalVariables. run installs the
 * continuation's thread context, resumes with a cancellation cause, an exception or the value, and
 * restores the context afterwards. Any throwable from this work is wrapped in
 * CoroutinesInternalError and passed to the context's exception handler.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.isCancellableMode
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * run checks resumeMode with isCancellableMode; only in such modes can an inactive Job replace the
 * result with its cancellation.
 */
internal abstract class ResumableTask<in T>(
    public var resumeMode: Int
) : DelayedTask() {
    public abstract val delegateGenerated: Continuation<T>

    public abstract fun takeLocalVariables(): Any?

    public open fun cancelResult(value: Any?, cancelledTasks: CancellationException?) {
    }

    /**
     * A state wrapped in CompletedExceptionally yields its cause; any other state counts as
     * success and yields null.
     */
    public open fun getExceptionalResult(value: Any?): Throwable? =
        (value as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    public open fun <T> getSuccessfulResult(value: Any?): T =
        value as T

    /**
     * Does nothing when both arguments are null. When both are set, the second is attached as
     * suppressed, so one error carries both.
     */
    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this" +
                ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(delegateGenerated.context, reason)
    }

    @OptIn(InternalCoroutinesApi::class)
    public final override fun run() {
        val taskContext = this.dispatcher
        try {
            val delegate = delegateGenerated as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val state = delegate.countOrElement
            val context = continuation.context
            // oldValue is what restoreThreadContext puts back after resuming.
            val oldValue = updateThreadContext(context, state)
            val undispatchedCompletion =
                if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(
                    context,
                    oldValue
                ) else null
            try {
                val localVariables = takeLocalVariables()
                val exception = getExceptionalResult(localVariables)
                // Only a successful state in a cancellable mode consults the Job, so a stored
                // exception is never replaced by a cancellation.
                val job = if (exception === null && resumeMode.isCancellableMode) continuation.context[Job] else null
                // For example, a state of 5 with a cancelled job makes cancelResult see 5 and the
                // cause, and the continuation resumes with the cause, not with 5.
                if (job !== null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelResult(localVariables, cause)
                    continuation.resumeWithException(cause)
                } else if (exception !== null) {
                    continuation.resumeWithException(exception)
                } else {
                    continuation.resume(getSuccessfulResult(localVariables))
                }
            } finally {
                // The context is not restored when an undispatched completion keeps it, which
                // clearThreadContext shows by returning false.
                if (undispatchedCompletion === null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            val result = runCatching { checkNotNull(taskContext) }
            handleFatalException(e, result.exceptionOrNull())
            return
        }
        // A null dispatcher is reported as the second exception; otherwise handleFatalException
        // returns at once.
        val result = runCatching { checkNotNull(taskContext) }
        handleFatalException(null, result.exceptionOrNull())
    }
}
