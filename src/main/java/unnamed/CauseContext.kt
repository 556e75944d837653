/*
 * Pairs a coroutine context with a Throwable cause, delegating all context operations to the
 * context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CauseContext(
    val context: CoroutineContext,
    val cause: Throwable,
) : CoroutineContext by context
