/*
 * Exposes one shared CoroutineScope whose context is empty, so it carries no Job, dispatcher or
 * exception handler.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

object CoroutineDispatchersHolder : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext

}
