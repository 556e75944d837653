/*
 * Turns each lifecycle event into the matching LifecycleCallbacks call and then hands the same
 * event to an optional next observer. Observers can be chained this way, each one running its own
 * callback before the next one.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner as LifecycleSource
import androidx.lifecycle.Lifecycle.Event

/**
 * A [SessionCallback] that calls [LifecycleCallbacks] methods.
 */
class LifecycleAdapterObserver(
    val generatedAdapter: LifecycleCallbacks,
    val nextObserver: SessionCallback?,
) :
    SessionCallback {

    override fun onSessionEvent(source: LifecycleSource, event: Event) {
        when (event) {
            Event.ON_CREATE -> generatedAdapter.onCreate(source)
            Event.ON_START -> generatedAdapter.onStart(source)
            // onResume is the only callback that is not given the source.
            Event.ON_RESUME -> generatedAdapter.onResume()
            Event.ON_PAUSE -> generatedAdapter.onPause(source)
            Event.ON_STOP -> generatedAdapter.onStop(source)
            Event.ON_DESTROY -> generatedAdapter.onDestroy(source)
            // This throws before the next observer is reached, so an ON_ANY event stops the whole
            // chain.
            Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
        }
        if (nextObserver != null) {
            nextObserver.onSessionEvent(source, event)
        }
    }
}
