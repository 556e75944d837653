package unnamed

import java.util.concurrent.atomic.AtomicReference
import okio.Segment

internal object ThreadSegmentPool {

    const val MAX_SIZE = 64 * 1024

    // Placed in a bucket while that bucket is being modified.
    val emptySegment = Segment(ByteArray(0), 0, 0, false, false)

    /**
     * A power of two and the bucket count. For example, 4 CPUs gives highestOneBit(7) = 4, and id
     * and 3 picks buckets 0..3.
     */
    val hashMask = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1)

    val hashBuckets = Array(hashMask) { AtomicReference<Segment?>() }

    fun recycle(segment: Segment) {
        // A segment must be unlinked, with next and prev null, before it is pooled.
        require(segment.next == null && segment.prev == null) { "Failed requirement." }
        if (segment.shared) return
        // The bucket is chosen from the current thread's id.
        val hashBucket = (Thread.currentThread().id and (hashMask - 1L)).toInt()
        val hashBucketHead = hashBuckets[hashBucket]
        // emptySegment acts as a lock. If another thread holds the bucket, this segment is dropped
        // instead of waiting.
        val oldHead = hashBucketHead.getAndSet(emptySegment)
        if (oldHead === emptySegment) return
        val limit = (oldHead?.limit ?: 0)
        if (limit >= MAX_SIZE) {
            hashBucketHead.set(oldHead)
            return
        }
        segment.next = oldHead
        segment.pos = 0
        // The head's limit keeps the bucket's pooled byte total, 8192 per segment. The eighth segment
        // reaches 65536, so later ones are refused.
        segment.limit = limit + 8192
        hashBucketHead.set(segment)
    }

    fun take(): Segment {
        val hashBucket = (Thread.currentThread().id and (hashMask - 1L)).toInt()
        val hashBucketHead = hashBuckets[hashBucket]
        val firstSegment = hashBucketHead.getAndSet(emptySegment)
        when {
            // The bucket is busy, so a new segment is allocated instead.
            firstSegment === emptySegment -> return Segment()
            firstSegment == null -> {
                hashBucketHead.set(null)
                return Segment()
            }
            else -> {
                hashBucketHead.set(firstSegment.next)
                firstSegment.next = null
                // Clears the byte total that recycle stored in limit.
                firstSegment.limit = 0
                return firstSegment
            }
        }
    }
}
