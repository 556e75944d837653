package unnamed

import androidx.lifecycle.LifecycleObserver

/**
 * An observer of a lifecycle.
 */
interface ObserverSource : LifecycleObserver
