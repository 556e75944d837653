package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of compiled suspend functions: runs [invokeSuspend] and hands its outcome on to
 * [completion], looping instead of recursing while the completion is itself such a continuation.
 * A failure reaches [invokeSuspend] as a [Result] holding the exception, a success as the plain
 * value.
 */
abstract class BaseContinuationImpl(
    @JvmField val completion: Continuation<Any?>?
) : Continuation<Any?>, Serializable {

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param: Any? = if (result.isSuccess) result.getOrNull() else result
        while (true) {
            val completion = current.completion!!
            val outcome: Result<Any?> =
                try {
                    val outcome = current.invokeSuspend(param)
                    if (outcome === COROUTINE_SUSPENDED) return
                    Result.success(outcome)
                } catch (exception: Throwable) {
                    Result.failure(exception)
                }
            current.releaseIntercepted()
            if (completion is BaseContinuationImpl) {
                current = completion
                param = if (outcome.isSuccess) outcome.getOrNull() else outcome
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    protected abstract fun invokeSuspend(result: Any?): Any?

    /** Builds a fresh coroutine instance; suspend lambdas override it. */
    public open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    protected open fun releaseIntercepted() {
    }

    override fun toString(): String = "Continuation at ${this::class.java.name}"
}

/**
 * Throws the exception when [result] is a failed [Result]; a plain value passes.
 */
internal fun throwOnFailure(result: Any?) {
    if (result is Result<*>) {
        result.getOrThrow()
    }
}
