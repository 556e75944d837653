/*
 * Holds a continuation's coroutine context and caches the interceptor-wrapped form of itself, so
 * interception happens once. releaseIntercepted gives the wrapped form back to the interceptor and
 * then stores CompletedContinuation, so a later intercepted call returns that marker.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Throws if no context was supplied, for example when the one-argument constructor receives a
     * null completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Returns this continuation wrapped by the context's interceptor, caching the result.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted ?:
        (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    protected override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when no interceptor wrapped this continuation, because the cache
        // then holds this itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
