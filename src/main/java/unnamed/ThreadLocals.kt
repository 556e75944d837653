/*
 * Object with a private array of four thread-local slots and a default index of zero.
 */
package unnamed

object ThreadLocals {
    const val DEFAULT_INDEX = 0
    private val threadStates: Array<ThreadLocal<Any?>> = Array(4) { ThreadLocal() }
}
