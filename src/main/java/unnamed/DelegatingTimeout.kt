/*
 * Forwards the overridden okio Timeout calls to a delegate that can be reassigned, so swapping
 * delegate changes the deadline and timeout seen by whoever holds this wrapper.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Timeout as Timeout2

class DelegatingTimeout(var delegate: Timeout2) : Timeout2() {
    /**
     * Each override returns whatever the delegate returns, not this wrapper, so chained calls
     * continue on the delegate.
     */
    override fun clearTimeout(): Timeout2 {
        return delegate.clearTimeout()
    }

    override fun clearDeadline(): Timeout2 {
        return delegate.clearDeadline()
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout2 {
        return delegate.deadlineNanoTime(deadlineNanoTime)
    }

    override fun timeout(timeout: Long, unit: TimeUnit): Timeout2 {
        return delegate.timeout(timeout, unit)
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    /**
     * Any IOException from the delegate propagates unchanged.
     */
    @Throws(IOException::class)
    override fun throwIfReached() : kotlin.Unit {
        delegate.throwIfReached()
    }

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }
}
