package unnamed

/** Passes the stream held in [stream] to the listener of [connection]. */
class StreamTask constructor(
    name: String?,
    val connection: MultiplexedConnection,
    val stream: ValueRef
) : NamedTask(name, true) {

    override fun execute(): Long {
        val connection = this.connection
        // stream.element must be a ConnectionStream, or the cast throws.
        connection.listener.onStream(connection, stream.element as ConnectionStream)
        // Always returns -1L after one delivery.
        return -1L
    }

}
