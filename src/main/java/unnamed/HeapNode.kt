package unnamed

/**
 * An element of a [BinaryHeap]: the heap it is in, if any, and its index there.
 */
interface HeapNode {
    var heap: BinaryHeap<*>?
    var index: Int
}
