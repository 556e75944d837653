/*
 * Runs once to send a CANCEL reset for a stream and remove that stream from the connection's map,
 * ignoring I/O failures.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.concurrent.Task as NamedRunnable
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Connection

internal class ResetStreamTask(
  name: String,
  private val connection: Http2Connection,
  private val streamId: Int,
  private val entries: List<Header>
) : NamedRunnable(name, true) {
  override fun runOnce(): Long {
    try {
      connection.writer.rstStream(streamId, ErrorCode.CANCEL)
      // Changes the stream map only while holding the connection's lock.
      synchronized(connection) {
        connection.streams.remove(streamId)
      }
    } catch (ignored: IOException) {
    }

    // -1 tells the task queue not to schedule this task again.
    return -1L
  }
}
