/*
 * Forwards reads and closes to the wrapped okio source between enter() and exit() on the watchdog.
 * Whenever exit() reports true, the outcome becomes a timeout exception.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Source as WrappedSource
import okio.Timeout

/**
 * Wraps [source] so that reads and closes are bounded by [timeout].
 */
class TimeoutSource(
    val timeout: TimeoutWatchdog,
    val source: WrappedSource,
) : Source {

    override fun read(sink: Buffer, byteCount: Long): Long {
        timeout.enter()
        val result = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                // An IOException is replaced by a timeout exception wrapping it when exit()
                // reports true; the outer catch then calls exit() again and rethrows.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // A read that returns normally still fails when exit() reports true.
        if (timeout.exit()) throw timeout.newTimeoutException(null)
        return result
    }

    override fun close() {
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) throw timeout.newTimeoutException(null)
    }

    override fun timeout(): Timeout = timeout

    override fun toString() = "AsyncTimeout.source($source)"
}
