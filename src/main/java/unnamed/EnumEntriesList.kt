/*
 * Exposes an array of enum constants as a read-only list, using each constant's ordinal as its
 * index for constant-time lookups.
 */
package unnamed

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) : AbstractList<T>(), EnumList<T>, Serializable {
    override val size: Int get() = entries.size
    /**
     * An ordinal outside the array, or a slot holding a different constant, means the element is
     * absent. For example, ordinal 5 with 3 entries gives false.
     */
    override fun contains(element: T): Boolean = element.ordinal in entries.indices && entries[element.ordinal] == element
    override fun get(index: Int): T {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int = if ((element.ordinal in entries.indices) && entries[element.ordinal] == element) element.ordinal else -1
    /**
     * Each constant can sit only at its ordinal slot, so its first and last positions coincide.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
