package unnamed

import okio.Timeout
import okio.Buffer
import java.io.Closeable
import java.io.IOException

/** A closeable source that reads bytes into a [Buffer]. */
interface StreamSource : Closeable {
    /**
     * Reads from this source into sink, with byteCount bounding the request, and may throw
     * IOException.
     */
    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout
}
