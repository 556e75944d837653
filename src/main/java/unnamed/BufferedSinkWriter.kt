/*
 * Buffers writes in memory and passes them to a wrapped okio sink. Each write appends to the
 * buffer, then emitCompleteSegments sends only whole segments and keeps a partial tail until flush
 * or close. Nearly every write checks the closed flag first, so use after close throws
 * IllegalStateException. close sends any remaining bytes, closes the sink, and sets the flag even
 * when either step throws.
 */
package unnamed

import java.io.IOException
import java.nio.ByteBuffer
import okio.Buffer
import okio.ByteString
import okio.Sink as AsyncSink
import okio.Timeout

@PublishedApi
internal class BufferedSinkWriter(
    @PublishedApi
    internal val sink: AsyncSink,
) : BufferedSink {

    var closed = false

    override val buffer: Buffer = Buffer()

    override fun writeAll(source: StreamSource): Long {
        var totalBytesRead = 0L
        while (true) {
            // Pulls at most 8192 bytes per pass into the buffer and sends whole segments as they
            // fill; -1 from the source ends the loop and is not added to the total.
            val readCount = source.read(buffer, 8192L)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emitCompleteSegments()
        }
        return totalBytesRead
    }

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun write(byteString: ByteString): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.write(byteString)
        emitCompleteSegments()
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        emitCompleteSegments()
    }

    override fun write(source: ByteArray): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.write(source)
        emitCompleteSegments()
    }

    override fun writeUtf8(string: String): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        emitCompleteSegments()
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun writeByte(b: Int): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        emitCompleteSegments()
    }

    fun writeInt(i: Int): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        emitCompleteSegments()
    }

    override fun writeDecimalLong(v: Long): BufferedSink = apply {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        emitCompleteSegments()
    }

    fun emitCompleteSegments(): BufferedSink = apply {
        check(!closed) { "closed" }
        // completeSegmentByteCount leaves out the last, partly filled segment, so small writes
        // such as a single writeByte usually stay buffered here.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
    }

    override fun timeout(): Timeout = sink.timeout()

    override fun flush() {
        check(!closed) { "closed" }
        // Unlike emitCompleteSegments, this sends every buffered byte, partial segment included,
        // before flushing the sink.
        if (buffer.size > 0L) {
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun close() {
        if (closed) return

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null

        try {
            val size = buffer.size
            if (size > 0) {
                sink.write(buffer, size)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            // Keeps the first failure, so a write error is not hidden by a later close error.
            if (thrown == null) thrown = e
        }

        // Set before rethrowing, so a second close returns at once instead of trying the failed
        // sink again.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun isOpen(): Boolean = !closed

    override fun toString(): String = "buffer($sink)"
}
