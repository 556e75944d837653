/*
 * Okio Sink that drains a Buffer into an OutputStream one segment at a time. It checks the timeout
 * before each chunk, shrinks source.size as it goes and recycles emptied head segments to
 * SegmentPool; flush and close pass straight through.
 */
package unnamed

import java.io.OutputStream
import okio.Buffer
import okio.SegmentPool
import okio.Sink as AsyncSink
import okio.Timeout as Timeout2
import okio.checkOffsetAndCount

class OutputStreamSink(
    val out: OutputStream,
    val timeout: Timeout2
) : AsyncSink {
    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            var head = source.head!!
            // With 10 bytes requested and 4 readable in the head, this pass writes 4 and loops for
            // the rest.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy

            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout(): Timeout2 = timeout

    override fun toString() = "sink($out)"
}
