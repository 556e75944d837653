/*
 * Collection helpers that bulk-copy an iterable into a collection and filter an ArrayList in
 * place.
 */
package unnamed

public fun <T> Iterable<T>.addAllTo(collection: MutableCollection<in T>) {
    if (this is Collection<*>) {
        collection.addAll(this as Collection<T>)
    } else {
        for (item in this) {
            collection.add(item)
        }
    }
}

/**
 * Moves kept items to the front, then trims the tail. For example, removing evens from [1,2,3,4]
 * writes 3 to index 1, then drops indices 3 and 2.
 */
public fun <T> ArrayList<T>.removeAllInPlace(predicate: (T) -> Boolean) {
    val lastIndex = this.lastIndex

    var indexFrom = 0

    for (index in 0..lastIndex) {
        if (!predicate(this[index])) {
            if (indexFrom != index)
                this[indexFrom] = this[index]

            indexFrom++
        }
    }

    if (indexFrom < this.size)
        // Removing backward from the end avoids shifting the remaining elements.
        for (index in this.lastIndex downTo indexFrom)
            this.removeAt(index)
}
