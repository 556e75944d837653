/*
 * Flow slot whose tryPlace succeeds only when no marker is stored in ownerRef and then stores
 * FlowSymbols.NONE; free clears the marker and returns EMPTY_RESUMES, so no continuations are
 * resumed.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.internal.EMPTY_RESUMES

class SingleUseConstraint : Slot<SlotPool<*>>() {

    private val ownerRef = AtomicReference<Any?>(null)

    override fun tryPlace(flow: SlotPool<*>): Boolean {
        if (ownerRef.get() != null) return false
        else ownerRef.set(FlowSymbols.NONE)
        return true
    }

    override fun free(flow: SlotPool<*>): Array<Continuation<kotlin.Unit>?> {
        ownerRef.set(null)
        return EMPTY_RESUMES
    }
}
