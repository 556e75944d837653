/*
 * Coroutine scope bound to a lifecycle. It cancels its context at once if it is created on a
 * destroyed lifecycle. As an observer, it removes itself and cancels the context when a state
 * change finds the lifecycle destroyed.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner as ViewGroupScratch
import androidx.lifecycle.LifecycleEventObserver as LifecycleObserver
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel

class LifecycleScope(
    val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : CoroutineScopeBase(), LifecycleObserver {

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            coroutineContext.cancel()
        }
    }

    override fun onStateChanged(source: ViewGroupScratch, event: Lifecycle.Event) {
        // Stop observing and cancel the scope once the lifecycle is destroyed
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
