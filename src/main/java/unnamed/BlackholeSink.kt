/*
 * Discards all written data: write drops byteCount bytes from the source buffer, while flush,
 * close and timeout do nothing.
 */
package unnamed

import okio.Timeout as Timeout2
import okio.Buffer
import okio.Sink as AsyncSink
import java.io.EOFException

class BlackholeSink : AsyncSink {
    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {}

    override fun timeout() = Timeout2.NONE

    override fun close() {}

}
