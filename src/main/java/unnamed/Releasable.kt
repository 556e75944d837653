/*
 * Contract for objects that expose a single close operation.
 */
package unnamed

interface Releasable {
    fun close()
}
