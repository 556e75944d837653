/*
 * Forwards every lifecycle event to the callback twice, first with false and then with true,
 * passing null as the third argument each time.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleCallbackAdapter(callback: ResultCallback2) : LifecycleEventObserver {
    private val callbacks = callback

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val callbacks = this.callbacks
        callbacks.onResult(event, false, null)
        callbacks.onResult(event, true, null)
    }
}
