/*
 * Forwards every adapter item event unchanged to the wrapped continuation's own handler.
 */
package unnamed

class ChannelProducer<E>(
    private val continuation: CancellableContinuation2<pw<E>>,
) : AdapterCallback {

    override fun onItemEvent(slots: AdapterItem<*>, index: Int) {

        continuation.onItemEvent(slots, index)
    }
}
