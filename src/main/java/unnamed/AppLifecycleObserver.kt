/*
 * Exposes one shared LifecycleOwner whose registry follows activity resumes. Only a call that
 * raises the resumed count from zero to one does anything: the first such call ever moves the
 * registry to RESUMED, and later ones remove the pending delayedRunnable from the handler. When
 * that runnable runs, it moves the registry to ON_STOP and marks the owner stopped.
 */
package unnamed

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class AppLifecycleObserver private constructor() : LifecycleOwner {
    private var resumedCount = 0
    private var startedCount = 0
    private var isStopped = true
    private var isFirstResume = true
    private var handler: Handler? = null
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val delayedRunnable = Runnable {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        isStopped = true
    }
    private val callbackHelper = object {}

    fun activityResumed() {
        if (++resumedCount == 1) {
            if (isFirstResume) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                isFirstResume = false
            } else {
                handler!!.removeCallbacks(delayedRunnable)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    companion object {
        val instance = AppLifecycleObserver()
    }
}
