/*
 * Okio Source that passes read, timeout and close straight to a delegate; subclasses may override
 * any of them. toString shows the subclass name and the delegate.
 */
package unnamed

import okio.Timeout
import okio.Buffer as yl
import okio.Source
import java.io.IOException

/** A source which forwards all calls to another source. */
abstract class ForwardingSource(
    @get:JvmName("delegate") val delegate: Source
) : Source {

    fun _deprecated_delegate(): Source = delegate

    @Throws(IOException::class)
    override fun read(sink: yl, byteCount: Long): Long = delegate.read(sink, byteCount)

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
