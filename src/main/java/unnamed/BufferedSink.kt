/*
 * Extends okio's Sink and NIO's WritableByteChannel, so one object serves both okio writers and
 * channel users; the write methods return BufferedSink, which lets calls be chained.
 */
package unnamed

import java.nio.channels.WritableByteChannel
import okio.Buffer
import okio.ByteString
import okio.Sink

/** A sink that keeps a buffer: the writes BufferedSinkWriter offers. */
interface BufferedSink : Sink, WritableByteChannel {
    val buffer: Buffer
    fun writeAll(source: StreamSource): Long
    fun write(byteString: ByteString): BufferedSink
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink
    fun write(source: ByteArray): BufferedSink
    fun writeUtf8(string: String): BufferedSink
    fun writeByte(b: Int): BufferedSink
    fun writeDecimalLong(v: Long): BufferedSink
}
