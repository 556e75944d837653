/*
 * A min-heap kept in an array whose nodes store their own slot index and owning heap, so a node
 * can be removed from the middle without a search. insert appends the node and sifts it up.
 * removeAt moves the last node into the vacated slot and sifts it up or down, then finish detaches
 * the removed node. swap updates both index fields on every move, and the other steps rely on
 * that.
 */
package unnamed

open class BinaryHeap<T> where T : HeapNode, T : Comparable<in T> {

    var items: Array<Any?>? = null

    @Volatile
    private var size = 0

    fun insert(item: ScheduledTask) {
        item.heap = this as ScheduledTaskQueue
        var currentItems = items

        if (currentItems == null) {
            currentItems = Array(4) { null }
            items = currentItems
        } else if (size >= currentItems.size) {
            currentItems = currentItems.copyOf(size * 2)
            items = currentItems
        }

        currentItems[size] = item
        // The stored index is what remove later passes to removeAt.
        item.index = size
        size++
        siftUp(size - 1)
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun peek(): T? {
        // Returns null before the first insert and after the last removal, because finish clears
        // the vacated slot.
        return items?.get(0) as T?
    }

    @Synchronized
    fun remove(item: ScheduledTask) {
        if (item.heap != null) {
            removeAt(item.index)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeAt(index: Int): T {
        val items = this.items!!
        // After the decrement, size is the last occupied slot; that node fills the gap and the
        // removed node ends up at items[size] for finish.
        size--

        var currentIndex = index
        if (currentIndex < size) {
            swap(currentIndex, size)
            val item = items[currentIndex] as T
            // Parent of slot i is (i - 1) / 2, e.g. slots 5 and 6 both have parent 2.
            val parentIndex = (currentIndex - 1) / 2

            if (currentIndex > 0) {
                val parent = items[parentIndex] as T
                // A moved node smaller than its parent only needs to go up; otherwise it may need
                // to go down.
                if (item < parent) {
                    swap(currentIndex, parentIndex)
                    siftUp(parentIndex)
                    return finish(items)
                }
            }
            while (true) {
                // Children of slot i sit at 2i + 1 and 2i + 2, e.g. slot 2 has children 5 and 6.
                val child = currentIndex * 2 + 1
                if (child >= size) {
                    break
                }
                var swapIndex = child
                // The smaller of the two children is chosen so the heap order holds after the
                // swap.
                if (child + 1 < size) {
                    val left = items[child] as T
                    val right = items[child + 1] as T
                    if (right < left) {
                        swapIndex = child + 1
                    }
                }
                val current = items[currentIndex] as T
                val smallest = items[swapIndex] as T
                if (current > smallest) {
                    swap(currentIndex, swapIndex)
                    currentIndex = swapIndex
                } else {
                    break
                }
            }
        }

        return finish(items)
    }

    @Suppress("UNCHECKED_CAST")
    private fun finish(items: Array<Any?>): T {
        // When the removed node was already last, no swap happened and it is read straight from
        // this slot.
        val result = items[size] as T
        // A null heap and index -1 mark the node as detached, so a later remove call on it does
        // nothing.
        result.heap = null
        result.index = -1
        items[size] = null
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun siftUp(index: Int) {
        var currentIndex = index
        val items = this.items!!

        while (currentIndex > 0) {
            val parentIndex = (currentIndex - 1) / 2
            // Equal nodes stop the climb, so ties do not swap.
            if (items[parentIndex] as T <= items[currentIndex] as T) {
                return
            }
            swap(currentIndex, parentIndex)
            currentIndex = parentIndex
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun swap(i: Int, j: Int) {
        val items = this.items!!
        val nodeA = items[j] as T
        val nodeB = items[i] as T
        items[i] = nodeA
        items[j] = nodeB
        nodeA.index = i
        nodeB.index = j
    }
}
