/*
 * Delivers a new HTTP/2 stream to the connection's listener as a one-shot OkHttp task. The stream
 * is read from the reference only when the task runs, and a null name makes the constructor throw.
 */
package unnamed

import kotlin.jvm.internal.Ref.ObjectRef as ValueRef
import okhttp3.internal.concurrent.Task as NamedTask
import okhttp3.internal.http2.Http2Connection as MultiplexedConnection
import okhttp3.internal.http2.Http2Stream as ConnectionStream

/** Passes the stream held in [stream] to the listener of [connection]. */
class StreamTask constructor(
    name: String?,
    val connection: MultiplexedConnection,
    val stream: ValueRef<*>
) : NamedTask(name!!, true) {

    /**
     * Returning -1 tells the task runner not to reschedule, so each instance delivers at most
     * once.
     */
    override fun runOnce(): Long {
        val connection = this.connection
        // If the reference holds anything other than a stream, this cast throws.
        connection.listener.onStream(stream.element as ConnectionStream)
        return -1L
    }

}
