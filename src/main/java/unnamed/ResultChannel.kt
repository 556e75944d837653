/*
 * Suspending source of results, read either by position or as an optional Serializable.
 */
package unnamed

import java.io.Serializable

interface ResultChannel {
    suspend fun receive(position: Int, channelKey: Boolean): Any?
    suspend fun receiveOrNull(channelKey: Boolean): Serializable?
}
