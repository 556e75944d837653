package unnamed

import java.io.IOException

internal class ResetStreamTask(
  name: String,
  private val connection: Http2Connection,
  private val streamId: Int,
  private val entries: List<Header>
) : NamedRunnable(name, true) {
  override fun runOnce(): Long {
    try {
      connection.writer.rstStream(streamId, ErrorCode.CANCEL)
      // The streams map is read and changed under the connection lock.
      synchronized(connection) {
        connection.streams.remove(streamId)
      }
    } catch (ignored: IOException) {
    }

    return -1L
  }
}
