package unnamed

class WebSocketSink(
    source: ByteSource,
    writer: ByteSink,
    private val sink: StreamExchange
) : WebSocketConnection.Streams(source, writer) {
    override fun close() {
        // Closing completes the exchange instead of closing source and writer directly.
        sink.complete(-1L, true, true, null)
    }
}
