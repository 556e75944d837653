/*
 * Turns raw deflate data written into buffer, with no zlib header or checksum, into inflated bytes
 * read through source; close closes that source.
 */
package unnamed

import java.io.Closeable
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource
import okio.Source

class BufferInflater(val nowrap: Boolean) : Closeable {
    val buffer = Buffer()
    val inflater = Inflater(true)
    val source = InflaterSource(buffer as Source, inflater)

    override fun close() {
        source.close()
    }
}
