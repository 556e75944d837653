/*
 * Builds a channel for a requested capacity and overflow policy. The special capacity values map
 * to either a buffered or a conflated implementation.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel as bm
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel

@Suppress("FunctionName")
internal fun <E> Channel(
    capacity: Int,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
): bm<E> =
    when (capacity) {
        // default-sized buffer
        -2 -> {
            // -2 requests the default size. SUSPEND gets the library's default capacity, and any
            // other policy gets a one-slot buffer that applies that policy.
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                bm(Channel.CHANNEL_DEFAULT_CAPACITY, null)
            else
                ConflatedBufferedChannel(1, onBufferOverflow, null)
        }

        // conflated
        -1 -> {
            // -1 means conflated. Only SUSPEND is accepted, and the result keeps just the newest
            // element by dropping the oldest.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null)
        }

        0 -> {
            // Capacity 0 with SUSPEND is a rendezvous channel. Other policies get one slot
            // instead.
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                bm(0, null)
            else
                ConflatedBufferedChannel(1, onBufferOverflow, null)
        }

        // Gives an unlimited buffer and ignores the overflow policy.
        Int.MAX_VALUE -> bm(Int.MAX_VALUE, null)

        else -> {
            // Other capacities keep their size. For example, 5 with DROP_LATEST gives a five-slot
            // channel that discards new elements when full.
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                bm(capacity, null)
            else
                ConflatedBufferedChannel(capacity, onBufferOverflow, null)
        }
    }
