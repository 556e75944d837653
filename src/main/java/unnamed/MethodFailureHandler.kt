package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.InvocationTargetException

/**
 * Context element that handles failures raised within a [CoroutineContext].
 */
public interface MethodFailureHandler : CoroutineContext.Element, CoroutineExceptionHandler {
    /**
     * Key for [MethodFailureHandler] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<MethodFailureHandler>

    /** The key under which coroutines look up their failure handler. */
    public object HandlerFactory {
        public val instance: CoroutineContext.Key<CoroutineExceptionHandler> get() = CoroutineExceptionHandler
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) = handleFailure(context, exception)

    /**
     * Handles [cause] thrown within [context].
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public fun handleFailure(context: CoroutineContext, cause: Throwable)
}
