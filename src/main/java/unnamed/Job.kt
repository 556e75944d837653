/*
 * Coroutine-context element describing a job: it is looked up in a context through its companion
 * Key, exposes its parent and state, registers completion handlers that return a Releasable, and
 * links children through attachChild.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface Job : CoroutineContext.Element {
    /**
     * As the Key, the companion lets context[Job] fetch this element from a CoroutineContext.
     */
    companion object Key : CoroutineContext.Key<Job>

    val parent: Job?
    suspend fun awaitSuspend()

    fun isActive(): Boolean
    val isCancelled: Boolean

    val cancellationException: CancellationException

    fun invokeOnCompletion(handler: Throwable?.() -> Unit): Releasable

    fun invokeOnCompletionHandler(
        onCancelling: Boolean, invokeImmediately: Boolean, handler: CompletionNode
    ): Releasable

    fun attachChild(child: AttachableJob?): ChildLink?

    fun cancelInternal(cause: CancellationException)

    fun start(): Boolean
}
