/*
 * Adapts any Iterable to ItemIterable by handing out its own iterator.
 */
package unnamed

class IterableWrapper<T>(val iterable: Iterable<T>) : ItemIterable<T> {
    override fun iterator(): Iterator<T> = iterable.iterator()
}
