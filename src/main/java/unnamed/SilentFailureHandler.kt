/*
 * Puts a MethodFailureHandler into a coroutine context under the key passed in, and failures
 * handed to it are dropped.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SilentFailureHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), MethodFailureHandler {
    /**
     * Ignores every exception.
     */
    override fun handleFailure(context: CoroutineContext, exception: Throwable) {}
}
