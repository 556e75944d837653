/*
 * Receiving side of a channel: suspending receive, non-suspending tryReceive, and cancel with an
 * optional cause.
 */
package unnamed

import java.util.concurrent.CancellationException

public interface MessageChannel<T> {
    public suspend fun receive(): T
    public fun cancel(cause: CancellationException? = null)
    public fun tryReceive(): Any?
}
