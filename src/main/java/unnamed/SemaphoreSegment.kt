package unnamed

/**
 * One segment of a semaphore's queue of waiters: number [id], linked to the segment before it.
 */
internal class SemaphoreSegment(
    @JvmField val id: Long,
    @JvmField var prev: SemaphoreSegment?,
    @JvmField var pointers: Int
)
