package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * Receives each lifecycle event of [LifecycleOwner] as its own call.
 */
interface LifecycleCallbacks {
    fun onCreate(owner: LifecycleOwner)

    fun onStart(owner: LifecycleOwner)

    fun onResume()

    fun onPause(owner: LifecycleOwner)

    fun onStop(owner: LifecycleOwner)

    fun onDestroy(owner: LifecycleOwner)
}
