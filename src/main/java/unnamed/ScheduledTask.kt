package unnamed

/**
 * A task to run at [nanoTime]; tasks are ordered by that time, earliest first.
 */
abstract class ScheduledTask(@JvmField var nanoTime: Long) : Runnable, Comparable<ScheduledTask>, HeapNode {
    override var heap: BinaryHeap<*>? = null

    override var index: Int = -1

    override fun compareTo(other: ScheduledTask): Int {
        val difference = nanoTime - other.nanoTime
        return when {
            difference > 0 -> 1
            difference < 0 -> -1
            else -> 0
        }
    }
}
