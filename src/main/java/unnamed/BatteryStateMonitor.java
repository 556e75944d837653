/*
 * Watches battery broadcasts for an Activity and reports the plug state to a StateListener by
 * posting updates through a Handler. stop cancels pending updates and unregisters the receiver
 * only while the registered flag is set.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class BatteryStateMonitor
{
    public final Activity activity;
    public final StateListener listener;
    public final BatteryReceiver receiver;
    public final Handler handler;
    public boolean registered = false;
    public boolean charging;

    public BatteryStateMonitor(Activity activity, StateListener listener)
    {
        this.activity = activity;
        this.listener = listener;
        this.receiver = new BatteryReceiver();
        // The Handler is bound to the looper of the thread that constructs the monitor.
        this.handler = new Handler();
    }

    public final void stop()
    {
        // Pending BatteryUpdate posts are dropped first, so none of them run after stopping.
        this.handler.removeCallbacksAndMessages(null);
        if (this.registered) {
            this.activity.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    public final class BatteryReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if ("android.intent.action.BATTERY_CHANGED".equals(action)) {
                // A missing plugged extra reads as -1 and 0 means running on battery, so both
                // count as unplugged.
                int intExtra = intent.getIntExtra("plugged", -1);
                boolean unplugged = intExtra <= 0;
                handler.post(new BatteryUpdate(this, unplugged));
            }
        }
    }
}
