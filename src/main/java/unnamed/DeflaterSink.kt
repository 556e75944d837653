package unnamed

import java.io.IOException
import java.util.zip.Deflater
import okio.Buffer as yl
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount

/**
 * A sink that compresses everything written to it with [deflater] and writes the result to the
 * wrapped sink.
 */
internal class DeflaterSink(sink: yl, private val deflater: Deflater) : Sink {

    /**
     * Compressed output goes through a buffer and is emitted one complete segment at a time.
     */
    private val sink: BufferedSinkWriter = BufferedSinkWriter(sink)

    private var closed = false

    override fun timeout(): Timeout = sink.sink.timeout()

    override fun toString() = "DeflaterSink($sink)"

    @Throws(IOException::class)
    override fun write(source: yl, byteCount: Long) {
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // Share bytes from the head segment of 'source' with the deflater.
            val head = source.head!!
            // At most one segment is handled per pass. Example: remaining 10000 with 8192 bytes in
            // head gives 8192 now and 1808 next pass.
            val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            // The deflater reads head.data in place, so deflate must finish before head is
            // advanced or recycled.
            deflater.setInput(head.data, head.pos, toDeflate)

            // Deflate those bytes into sink.
            deflate(false)

            // Mark those bytes as read.
            source.size -= toDeflate
            head.pos += toDeflate
            if (head.pos == head.limit) {
                // An exhausted head segment is recycled only after the deflater has consumed it.
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
            remaining -= toDeflate
        }
    }

    @Throws(IOException::class)
    private fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer
        while (true) {
            // Guarantees at least one free byte in the tail segment.
            val s = buffer.writableSegment(1)

            val deflated: Int
            try {
                deflated = if (syncFlush) {
                    // 8192 is taken as the segment capacity, so output fills the rest of s.
                    // SYNC_FLUSH pushes out all pending compressed data.
                    deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
                } else {
                    deflater.deflate(s.data, s.limit, 8192 - s.limit)
                }
            } catch (e: NullPointerException) {
                // deflater is closed, so there is nothing more to do here
                throw IOException("Deflater already closed", e)
            }

            if (deflated > 0) {
                s.limit += deflated
                buffer.size += deflated
                sink.emitCompleteSegments()
            } else {
                // The loop ends only when nothing was produced and the deflater needs input. Zero
                // output without needsInput loops again.
                if (deflater.needsInput()) {
                    // Clean up any empty segment
                    if (s.pos == s.limit) {
                        // Keeps an empty segment from staying in the buffer.
                        buffer.head = s.pop()
                        SegmentPool.recycle(s)
                    }
                    return
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        deflate(true)
        sink.flush()
    }

    @Throws(IOException::class)
    override fun close() {
        // A second close does nothing.
        if (closed) return

        // Finish deflating, then release the deflater and close the sink; the first failure is rethrown.
        var thrown: Throwable? = null
        try {
            // finish comes before the final deflate so the stream trailer is written.
            deflater.finish()
            deflate(false)
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Set even when a step failed, so a repeated close does not run the steps again.
        closed = true

        if (thrown != null) throw thrown!!
    }
}
