/*
 * Wraps another sink so that each close, flush and write runs inside a timeout window of the
 * watchdog. Every call enters the watchdog, calls the delegate, then exits. When exit reports that
 * the deadline passed, an IOException from the delegate becomes the watchdog's timeout exception,
 * and a call that finished normally still fails with one. Writes are cut into chunks so that each
 * chunk gets its own window.
 */
package unnamed

import java.io.IOException
import okio.Buffer as SegmentBuffer
import okio.Sink as DataSink
import okio.Sink as OutputSink
import okio.Timeout as IoTimeout
import okio.checkOffsetAndCount

class AsyncTimeoutSink(val asyncTimeout: TimeoutWatchdog, val delegate: OutputSink) : DataSink {

    override fun close() {
        val delegate = this.delegate
        val asyncTimeout = this.asyncTimeout
        asyncTimeout.enter()
        try {
            try {
                delegate.close()
            } catch (e: IOException) {
                // exit() is true only when the deadline fired, so an ordinary IOException is
                // rethrown unchanged and a timed-out one is passed to newTimeoutException.
                throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            asyncTimeout.exit()
            throw e
        }
        if (asyncTimeout.exit()) {
            throw asyncTimeout.newTimeoutException(null)
        }
    }

    override fun flush() {
        val delegate = this.delegate
        val asyncTimeout = this.asyncTimeout
        asyncTimeout.enter()
        try {
            try {
                delegate.flush()
            } catch (e: IOException) {
                throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            asyncTimeout.exit()
            throw e
        }
        if (asyncTimeout.exit()) {
            throw asyncTimeout.newTimeoutException(null)
        }
    }

    /**
     * Callers set deadlines on the watchdog returned here, because enter and exit consult that
     * same object.
     */
    override fun timeout(): IoTimeout {
        return asyncTimeout
    }

    override fun toString(): String {
        return "AsyncTimeout.sink(" + delegate + ")"
    }

    override fun write(source: SegmentBuffer, byteCount: Long) {
        // Throws when byteCount is negative or larger than the buffered size; a count of zero
        // skips the loop and writes nothing.
        checkOffsetAndCount(source.size, 0L, byteCount)
        var remaining = byteCount
        while (remaining > 0L) {
            var toWrite = 0L
            var segment = source.head!!
            // Take whole segments until about 64 KiB or the requested count is reached.
            while (toWrite < 65536L) {
                // Example with 8192-byte segments and 100000 bytes: eight segments reach 65536 and
                // end the first chunk, then five more would give 40960, which is capped to the
                // remaining 34464.
                toWrite += (segment.limit - segment.pos).toLong()
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                segment = segment.next!!
            }
            val delegate = this.delegate
            val asyncTimeout = this.asyncTimeout
            asyncTimeout.enter()
            try {
                try {
                    delegate.write(source, toWrite)
                } catch (e: IOException) {
                    throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
                }
            } catch (e: Throwable) {
                asyncTimeout.exit()
                throw e
            }
            if (asyncTimeout.exit()) {
                throw asyncTimeout.newTimeoutException(null)
            }
            remaining -= toWrite
        }
    }
}
