package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

class SingleUseConstraint : Slot<SlottedFlow<*>>() {

    private val ownerRef = AtomicReference<Any?>(null)

    override fun tryAcquire(flow: SlottedFlow<*>): Boolean {
        // Any non-null owner refuses acquisition; acquiring stores the NONE marker.
        if (ownerRef.get() != null) return false
        else ownerRef.set(FlowSymbols.NONE)
        return true
    }

    /**
     * Clears the owner whatever it held and returns the shared emptyResumes value.
     */
    override fun release(flow: SlottedFlow<*>): Array<Continuation<Unit>?> {
        ownerRef.set(null)
        return error.emptyResumes
    }
}
