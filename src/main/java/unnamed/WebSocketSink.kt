/*
 * Wraps an exchange's source and sink as client-side WebSocket streams; closing reports body
 * completion to the exchange instead of closing the streams directly.
 */
package unnamed

import okhttp3.internal.connection.Exchange as StreamExchange
import okhttp3.internal.ws.RealWebSocket as WebSocketConnection
import okio.BufferedSink as ByteSink
import okio.BufferedSource as ByteSource

class WebSocketSink(
    source: ByteSource,
    writer: ByteSink,
    private val exchange: StreamExchange
) : WebSocketConnection.Streams(true, source, writer) {
    override fun close() {
        exchange.bodyComplete(-1L, true, true, null)
    }
}
