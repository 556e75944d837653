package unnamed
import kotlin.coroutines.CoroutineContext

import java.lang.reflect.InvocationTargetException

/**
 * Context element that handles failures raised within a [CoroutineContext].
 */
public interface MethodFailureHandler : CoroutineContext.Element {
    /**
     * Key for [MethodFailureHandler] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<MethodFailureHandler>

    /**
     * Handles [cause] thrown within [context].
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public fun handleFailure(context: CoroutineContext, cause: Throwable)
}
