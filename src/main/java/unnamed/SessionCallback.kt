/*
 * Extends ObserverSource with a callback that receives a lifecycle owner and its event.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner as LifecycleSource
import androidx.lifecycle.Lifecycle

interface SessionCallback : ObserverSource {
    fun onSessionEvent(source: LifecycleSource, event: Lifecycle.Event)
}
