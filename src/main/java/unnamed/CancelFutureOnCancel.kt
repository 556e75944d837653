/*
 * Cancels the wrapped scheduled future, without interrupting a running task, but only when the
 * cancellation comes with a non-null cause.
 */
package unnamed

import java.util.concurrent.ScheduledFuture

class CancelFutureOnCancel(private val future: ScheduledFuture<*>) : CancelHandler {
	override fun onCancel(cause: Throwable?) {
        if (cause != null) {
            future.cancel(false)
        }
    }

	override fun toString() = "CancelFutureOnCancel[$future]"
}
