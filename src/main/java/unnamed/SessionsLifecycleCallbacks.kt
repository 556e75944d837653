/*
 * Activity lifecycle hook that reacts only to resumes. It forwards each one to the session client
 * as connect(1), or flags it as pending when no client is set yet.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Connects the session client when an activity resumes; a resume before the client exists is
 * kept pending.
 */
internal object SessionsLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    @Volatile
    var client: SessionLifecycleClient? = null

    @Volatile
    var isPending: Boolean = false

    override fun onActivityResumed(activity: Activity) {
        // Reading the volatile field once keeps the null check and the call on the same client.
        val current = client
        if (current != null) {
            current.connect(1)
        } else {
            isPending = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
