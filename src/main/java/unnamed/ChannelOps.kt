/*
 * Channel contract: suspending or immediate send, closed check, back-event subscription.
 */
package unnamed

interface ChannelOps<E> {

    suspend fun sendOrAwait(element: E): Unit

    public fun offer(element: E): Any?

    public val isClosed: Boolean

    public fun subscribe(handler: BackEventHandler)
}
