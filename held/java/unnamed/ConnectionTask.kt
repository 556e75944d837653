/*
 * Runs one queued job on a multiplexed connection. Kind 0 writes a ping frame and fails the
 * connection if that write throws; any other kind runs the target as a callback.
 */
package unnamed

import java.io.IOException

class ConnectionTask(
    name: String,
    val kind: Int,
    val target: Any
) : QueuedTask(name, true) {
    override fun execute(): Long {
        when (kind) {
            // writes a ping frame; a write failure fails the whole connection
            0 -> {
                // The target's type must match the kind: with kind 0, a target that is not a
                // MultiplexedConnection throws ClassCastException.
                val connection = target as MultiplexedConnection
                try {
                    connection.writer.writePing(2, 0, false)
                } catch (e: IOException) {
                    connection.fail(e)
                }
            }

            else -> {
                (target as MultiplexedConnection.Callback).invoke()
            }
        }

        return -1
    }
}
