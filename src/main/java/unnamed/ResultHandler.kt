/*
 * A task handle that takes a value or an error, answering each with a Boolean.
 */
package unnamed

interface ResultHandler<T> : TaskHandle {
    fun accept(value: T): Boolean

    fun handleError(throwable: Throwable): Boolean
}
