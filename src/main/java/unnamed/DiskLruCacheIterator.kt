/*
 * Walks snapshots of a DiskLruCache's entries over a copy of its entry list taken at construction,
 * so entries added later are not visited. hasNext looks ahead under the cache lock and keeps one
 * snapshot in nextSnapshot. next hands that snapshot over and records it in lastSnapshot, which
 * remove uses to delete that key from the cache.
 */
package unnamed

import java.io.IOException
import java.util.ArrayList
import java.util.NoSuchElementException
import okhttp3.internal.cache.DiskLruCache

class DiskLruCacheIterator(private val cache: DiskLruCache) : MutableIterator<DiskLruCache.Snapshot> {

    /** Iterate a copy of the entries. */
    private val entryIterator = ArrayList(cache.lruEntries.values).iterator()
    private var nextSnapshot: DiskLruCache.Snapshot? = null
    private var lastSnapshot: DiskLruCache.Snapshot? = null
    override fun hasNext(): Boolean {
        // Repeated hasNext calls return the held snapshot without consuming another entry.
        if (nextSnapshot != null) return true
        synchronized(cache) {
            // Once the cache is closed, iteration ends even if entries remain.
            if (cache.closed) {
                return false
            }
            while (entryIterator.hasNext()) {
                val entry = entryIterator.next() ?: continue
                // Entries whose snapshot() returns null are skipped.
                val snapshot = entry.snapshot() ?: continue
                nextSnapshot = snapshot
                return true
            }
            return false
        }
    }
    override fun next(): DiskLruCache.Snapshot {
        if (!hasNext()) throw NoSuchElementException()
        return nextSnapshot!!.also {
            lastSnapshot = it
            nextSnapshot = null
        }
    }
    override fun remove() {
        // lastSnapshot is cleared in finally, so a second remove without another next throws even
        // if the first removal failed.
        lastSnapshot?.run {
            try {
                cache.remove(key())
            } catch (e: IOException) {
                // A failed removal is ignored.
            } finally {
                lastSnapshot = null
            }
        } ?: throw IllegalStateException("remove() before next()")
    }
}
