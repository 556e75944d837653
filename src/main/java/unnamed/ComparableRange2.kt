/*
 * Describes a range by nullable Int start and end bounds and an emptiness check.
 */
package unnamed

interface ComparableRange2<T : Comparable<T>> {
    fun getStart(): Int?
    fun getEnd(): Int?

    fun isEmpty(): Boolean
}
