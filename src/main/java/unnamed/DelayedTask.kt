/*
 * Base for runnable tasks that carry a delay in milliseconds and a task context, defaulting to
 * zero and the non-blocking context.
 */
package unnamed

import kotlinx.coroutines.scheduling.NonBlockingContext
import kotlinx.coroutines.scheduling.TaskContext as TaskDispatcher

internal abstract class DelayedTask(
    @JvmField
    var delayMillis: Long,
    @JvmField
    var dispatcher: TaskDispatcher
) : Runnable {

    constructor() : this(0L, NonBlockingContext)
}
