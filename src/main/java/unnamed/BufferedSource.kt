/*
 * Declares a buffered byte source that is also a StreamSource and an NIO ReadableByteChannel. It
 * exposes its backing Okio Buffer alongside reads of bytes, lines, charset strings, hex numbers
 * and option matches.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import okio.Buffer
import okio.ByteString
import okio.Options
import okio.BufferedSource as RealBufferedSource

interface BufferedSource : StreamSource, ReadableByteChannel {
    fun buffer(): Buffer
    /**
     * Takes the same count as request but returns nothing, so it can report a shortfall only by
     * throwing.
     */
    @Throws(IOException::class)
    fun require(byteCount: Long)
    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean
    @Throws(IOException::class)
    fun readByteString(): ByteString
    @Throws(IOException::class)
    fun select(options: Options): Int
    @Throws(IOException::class)
    fun readUtf8LineStrict(): String
    @Throws(IOException::class)
    fun readUtf8LineStrict(limit: Long): String
    @Throws(IOException::class)
    fun readString(charset: Charset): String
    @Throws(IOException::class)
    fun readByteArray(): ByteArray
    @Throws(IOException::class)
    fun readHexadecimalUnsignedLong(): Long
    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteString): Boolean

    /**
     * Returns Okio's own BufferedSource type, not this interface.
     */
    fun peek(): RealBufferedSource

    fun inputStream(): InputStream

    @Throws(IOException::class)
    fun readAll(buffer: Buffer): Long
}
