package unnamed

/**
 * Segments made here always get 0 as the third argument.
 */
private fun createSegment(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, 0)

/** Creates the semaphore queue segment that follows the given one. */
internal val segmentFactory: (Long, SemaphoreSegment?) -> SemaphoreSegment = ::createSegment
