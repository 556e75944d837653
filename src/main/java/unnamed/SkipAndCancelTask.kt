/*
 * Task that discards byteCount bytes of a stream's data from the buffer, sends RST_STREAM with
 * CANCEL, and removes the stream while holding the connection lock. Returning -1 means the task is
 * not rerun. An IOException, including EOFException from a short buffer, skips the remaining
 * steps.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okhttp3.internal.concurrent.Task as NamedRunnable
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

class SkipAndCancelTask(
    name: String,
    val connection: Http2Connection,
    val streamId: Int,
    val source: Buffer,
    val byteCount: Int,
    flag: Boolean
) : NamedRunnable(name, true) {
    override fun runOnce(): Long {
        try {
            this.source.skip(byteCount.toLong())
            this.connection.writer.rstStream(
                streamId, ErrorCode.CANCEL
            )
            synchronized(this.connection) {
                this.connection.streams.remove(streamId)
            }
        } catch (e: IOException) {
        }
        return -1L
    }
}
