/*
 * The private constructor leaves instance as the only object; hasNext is false and next throws
 * NoSuchElementException.
 */
package unnamed

/**
 * An iterator over nothing.
 */
class EmptyValue private constructor() : Iterator<Nothing> {
    override fun hasNext(): Boolean = false

    override fun next(): Nothing = throw NoSuchElementException()

    companion object {
        @JvmField
        val instance = EmptyValue()
    }
}
