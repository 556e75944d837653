/*
 * Declares a handler that takes an event context and a callback.
 */
package unnamed

internal interface SuspendEventHandler<T> {

    fun handle(context: EventContext, callback: EventCallback): Any?

}
