/*
 * Passes a response body through from delegate while copying every chunk it reads into the cache
 * sink. cacheRequestClosed makes the cache end happen only once: end of stream closes the sink,
 * while a read failure or a close that cannot drain the body aborts the exchange.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.internal.discard
import okhttp3.internal.http.ExchangeCodec
import okio.Buffer
import okio.Timeout

internal class CacheWritingSource(
    `delegate`: BufferedSource,
    exchange: HttpCall,
    cache: BufferedSinkWriter
) : StreamSource, okio.Source {
    /** True once the cache request has been closed or aborted. */
    private var cacheRequestClosed: kotlin.Boolean = false

    @Throws(IOException::class)
    public override fun close() {
        // discard reads the rest of this source, which still copies it to the cache; the exchange
        // is aborted only if that fails within the timeout.
        if (!cacheRequestClosed && !discard(ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
            cacheRequestClosed = true
            exchange.abort()
        }
        `delegate`.close()
    }

    private val `delegate`: BufferedSource
    private val exchange: HttpCall
    private val cache: BufferedSinkWriter

    init {

        this.`delegate` = `delegate`
        this.exchange = exchange
        this.cache = cache
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        var bytesRead: Long
        try {
            bytesRead = `delegate`.read(sink, byteCount)
        } catch (e: IOException) {
            if (!cacheRequestClosed) {
                cacheRequestClosed = true
                exchange.abort()
            }
            throw e
        }

        val cacheSink: BufferedSinkWriter? = cache
        if (bytesRead == -1L) {
            if (!cacheRequestClosed) {
                cacheRequestClosed = true
                cacheSink!!.close()
            }
            return -1L
        }

        // The read appended bytesRead bytes to the end of sink, so the copy starts at sink.size -
        // bytesRead: a 100-byte sink after a 30-byte read copies bytes 70 to 99.
        sink.copyTo(cacheSink!!.buffer, /* offset= */ sink.size - bytesRead,  /* size= */bytesRead)
        cacheSink.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout {
        return `delegate`.timeout()
    }
}
