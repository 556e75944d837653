package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * Told when the bound service connects.
 */
public interface BindCallback {
    void onServiceConnected(IBinder service, ComponentName componentName);
}
