/*
 * Growable pool of slots guarded by its own monitor: allocate finds or creates a slot that accepts
 * placement, and free releases one and resumes the continuations that slot hands back.
 */
package unnamed

import kotlin.Unit

abstract class SlotPool<S : Slot<*>> {

    var slots: Array<S?>? = null
    var slotCount = 0
    var nextIndex = 0

    abstract fun createSlotArray(): Array<S?>
    abstract fun createSlot(): S

    fun allocate(): S {
        return synchronized(this) { // guarded by this
            var slots = this.slots
            if (slots == null) {
                slots = createSlotArray()
                this.slots = slots
            } else if (slotCount >= slots.size) {
                slots = slots.copyOf(slots.size * 2)
                this.slots = slots
            }

            var i = nextIndex
            var slot: S
            // Round-robin search that starts at nextIndex and wraps to 0, creating slots for null
            // entries; with size 4 and nextIndex 3 it tries 3, then 0.
            do {
                var current = slots[i]
                if (current == null) {
                    current = createSlot()
                    slots[i] = current
                }
                slot = current
                i++
                if (i >= slots.size) i = 0
            } while (!(slot as Slot<Any>).tryPlace(this))

            nextIndex = i
            slotCount++
            slot
        }
    }

    fun free(slot: S) {
        synchronized(this) { // guarded by this
            // When the pool is empty, nextIndex resets so the next search starts at index 0.
            slotCount--
            if (slotCount == 0) nextIndex = 0

            (slot as Slot<Any>).free(this)
        }.forEach {
            // Continuations are resumed after the synchronized block ends, so resumed code never
            // runs while holding the pool's lock.
            it?.resumeWith(Result.success(Unit))
        }
    }
}
