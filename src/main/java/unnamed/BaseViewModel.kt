package unnamed

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models: `events` carries the screen's events (loading, finished, errors
 * and the screen's own event types) to its fragment; eventLiveData is the same stream.
 */
abstract class BaseViewModel : ViewModel() {
    val events = LiveState<Any?>()
    val eventLiveData: LiveState<Any?> get() = events
}
