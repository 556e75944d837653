/*
 * Base sink that passes write, flush, close and timeout unchanged to a wrapped okio Sink, so
 * subclasses override only the calls they change.
 */
package unnamed

import okio.Timeout as Timeout2
import okio.Buffer
import okio.Sink as AsyncSink

abstract class ForwardingSink(
    @get:JvmName("delegate")
    val delegate: AsyncSink,
) : AsyncSink {
    fun _deprecated_delegate(): AsyncSink = delegate

    override fun close() = delegate.close()

    override fun flush() = delegate.flush()

    override fun timeout(): Timeout2 = delegate.timeout()

    override fun toString(): String = "${javaClass.simpleName}($delegate)"

    override fun write(source: Buffer, byteCount: Long) = delegate.write(source, byteCount)
}
