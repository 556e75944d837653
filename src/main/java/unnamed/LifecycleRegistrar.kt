/*
 * Registers the callback for lifecycle events of the given activity only, not of the whole
 * application.
 */
package unnamed

import android.app.Activity
import android.app.Application

object LifecycleRegistrar {
    @JvmStatic
    fun registerCallback(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
        activity.registerActivityLifecycleCallbacks(callback)
    }
}
