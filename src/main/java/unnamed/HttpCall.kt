/*
 * An HTTP call that can be aborted and exposes a possibly null Sink for its body.
 */
package unnamed

import okio.Sink as AsyncSink
import java.io.IOException

interface HttpCall {
	fun abort()

	@Throws(IOException::class)
	fun body(): AsyncSink?
}
