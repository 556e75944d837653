package unnamed

import java.io.IOException

/** Writes a ping frame with the given payloads; a failed write fails the connection. */
internal class RequestTask(
  name: String?,
  private val owner: Http2Connection,
  private val requestId: Int,
  private val requestType: Int
) : NamedRunnable(name, true) {

    override fun run(): Long {
        with(owner) {
            try {
                // Always returns -1 after one write attempt; an IOException goes to failConnection
                // instead of propagating.
                writer.ping(requestId,requestType,true)
            } catch (e: IOException) {
                failConnection(e)
            }
            return -1L
        }
    }
}
