/*
 * Holds workers in an AtomicReferenceArray that is replaced by a larger copy when a write goes
 * past its end; reads beyond the end return null.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class GrowableAtomicArray<T>(i: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(i)

    val size
        get() = array.length()

    operator fun get(i: Int): T? {
        val array = this.array
        return if (i < array.length()) array[i] else null
    }

    @Suppress("UNCHECKED_CAST")
    operator fun set(i: Int, worker: rx.Scheduler.Worker) {
        val array = this.array
        val length = array.length()
        if (i < length) {
            array.set(i, worker as T)
            return
        }
        // Grows to the larger of double the length and i + 1: length 4 with i 5 gives 8, and with
        // i 10 gives 11.
        val requiredLength = i + 1
        var newLength = length * 2
        if (requiredLength >= newLength) {
            newLength = requiredLength
        }
        val atomicReferenceArray = AtomicReferenceArray<T?>(newLength)
        for (i in 0 until length) {
            atomicReferenceArray[i] = array[i]
        }
        atomicReferenceArray.set(i, worker as T)
        this.array = atomicReferenceArray
    }
}
