/*
 * Loops while noPermits stays positive: it requires a positive count on entry, and each pass
 * checks that scope is still active, waits for a message, handles it and decrements the counter,
 * returning at zero.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive

// Handles queued messages one by one until none are left.
suspend fun <T> SimpleActorOfferCoroutine(
    noPermits: AtomicInteger,
    scope: CoroutineScope,
    onMessage: suspend (T) -> Unit,
    channel: Channel<T>,
) {

    check(noPermits.get() > 0)
    while (true) {
        scope.ensureActive()
        val element = channel.receive()
        onMessage(element)
        if (noPermits.decrementAndGet() == 0) return
    }
}
