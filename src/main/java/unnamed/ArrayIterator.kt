/*
 * Walks an array front to back, turning an out-of-range read into NoSuchElementException.
 */
package unnamed

/**
 * An iterator over the elements of [array].
 */
private class ArrayIterator<T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0

    override operator fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoing the increment keeps index equal to size, so hasNext stays false.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
