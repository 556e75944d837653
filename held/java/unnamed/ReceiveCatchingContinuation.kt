/*
 * Coroutine continuation for a channel receive: each resume stores the result, sets the sign bit
 * of label, and calls receiveCatchingOnNoWaiterSuspend again.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal class ReceiveCatchingContinuation(
    private val channel: BufferedChannel<Any?>,
    uCont: ContinuationImpl
) : ContinuationImpl(uCont) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        val received = channel.receiveCatchingOnNoWaiterSuspend(null, 0, 0L, this)
        // The suspension marker goes back unwrapped so the caller also suspends; any other value
        // is wrapped in ChannelResult.
        if (received === COROUTINE_SUSPENDED) {
            return received
        }
        return ChannelResult(received)
    }
}
