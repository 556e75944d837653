package unnamed

import okio.Timeout as lm2
import okio.Buffer as yl
import okio.Source as gf2
import java.io.IOException

/** A source which forwards all calls to another source. */
abstract class ForwardingSource(
    @get:JvmName("delegate") val delegate: gf2
) : gf2 {

    /**
     * Returns the same delegate as the property.
     */
    fun _deprecated_delegate(): gf2 = delegate

    @Throws(IOException::class)
    override fun read(sink: yl, byteCount: Long): Long = delegate.read(sink, byteCount)

    override fun timeout(): lm2 = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    /**
     * Prints the subclass name around the delegate, e.g. "MySource(<delegate>)".
     */
    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
