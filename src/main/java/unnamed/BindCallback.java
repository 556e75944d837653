package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * Told when the bound service connects and when it disconnects.
 */
public interface BindCallback {
    void onServiceConnected(IBinder service, ComponentName componentName);

    void onServiceDisconnected(ComponentName componentName);
}
