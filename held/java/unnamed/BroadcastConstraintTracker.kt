/*
 * Tracks a constraint through system broadcasts: subclasses give the intent filter and handle each
 * intent, while the base class registers one receiver on the application context in startTracking
 * and removes it in stopTracking.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

abstract class BroadcastConstraintTracker<T>(context: Context, taskExecutor: WorkTaskExecutor) :
    ConstraintStateTracker<T>(context, taskExecutor) {

    /**
     * The same receiver instance goes to both registerReceiver and unregisterReceiver, so
     * stopTracking must follow a matching startTracking or Android throws on unregister.
     */
    @JvmField
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBroadcastReceived(intent)
        }
    }

    abstract fun getIntentFilter(): IntentFilter

    abstract fun onBroadcastReceived(intent: Intent)

    final override fun startTracking() {
        val logger = WorkLogger.get()
        val tag = BroadcastTrackerTags.DEFAULT
        val filter = getIntentFilter()
        appContext.registerReceiver(receiver, filter)
    }

    final override fun stopTracking() {
        val logger = WorkLogger.get()
        val tag = BroadcastTrackerTags.DEFAULT
        appContext.unregisterReceiver(receiver)
    }
}
