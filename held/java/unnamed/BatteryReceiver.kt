/*
 * Tracks whether the battery is not low as a Boolean state. The starting value is computed once
 * from the current battery-changed broadcast. After that, BATTERY_LOW broadcasts set it to false
 * and BATTERY_OKAY broadcasts set it to true.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BatteryReceiver(context: Context, executor: gk2) :
    BroadcastConstraintTracker<Boolean>(context, executor) {

    override fun getIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction("android.intent.action.BATTERY_OKAY")
        filter.addAction("android.intent.action.BATTERY_LOW")
        return filter
    }

    override fun getInitialState(): Boolean {
        // Passing a null receiver only reads the last sticky battery-changed intent and registers
        // nothing. If no such intent exists, the battery is reported as low.
        val registerReceiver = context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
        if (registerReceiver == null) {
            z51.a()
            return false
        }
        val intExtra = registerReceiver.getIntExtra("status", -1)
        val intExtra2 = registerReceiver.getIntExtra("level", -1)
        val intExtra3 = registerReceiver.getIntExtra("scale", -1)
        // For example, level 14 and scale 100 give 0.14, which fails the check below unless status
        // is 1.
        val f = intExtra2.toFloat() / intExtra3
        // Status 1 (unknown battery status) or a level above 15% counts as battery not low.
        return intExtra == 1 || f > 0.15f
    }

    override fun onBroadcastReceived(intent: Intent) {
        val action = intent.action
        if (action == null) {
            return
        }
        z51.a()

        // Actions other than these two leave state untouched.
        when (action) {
            "android.intent.action.BATTERY_LOW" -> {
                state = false
            }

            "android.intent.action.BATTERY_OKAY" -> {
                state = true
            }
        }
    }
}
