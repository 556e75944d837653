/*
 * Presents the values of a p71 map as a mutable collection view: lookups, emptiness, clearing and
 * iteration delegate to the backing map, while adding values throws UnsupportedOperationException.
 */
package unnamed

/**
 * Внутреннее представление коллекции значений мапы
 */
internal class s71<V>(val backing: p71<*, V>) : h1<V>() {
    override fun contains(element: V) = backing.containsValue(element)
    override fun isEmpty() = backing.isEmpty()
    override fun iterator(): MutableIterator<V> = p71.f(backing)

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backing.clear()
    }

    override fun remove(element: V): Boolean {
        backing.c()
        val index = backing.j(element)
        // A negative index means no match, so false is returned and m is never called.
        if (index < 0)
            return false
        backing.m(index)
        return true
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        // Bulk removal and retention also call c() on backing first, then reuse the inherited
        // loop.
        backing.c()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.c()
        return super.retainAll(elements)
    }
}
