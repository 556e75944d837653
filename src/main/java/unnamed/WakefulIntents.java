package unnamed;

import android.content.Intent;
import android.os.PowerManager;

/** Ends the wake lock a wakeful receiver took for an intent (see AbstractWakefulReceiver). */
public final class WakefulIntents {
    private static final String EXTRA_WAKE_LOCK_ID = "androidx.contentpager.content.wakelockid";

    private WakefulIntents() {
    }

    /** Releases the intent's wake lock; false when the intent carries none. */
    public static boolean complete(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (AbstractWakefulReceiver.wakeLocks) {
            PowerManager.WakeLock wakeLock = AbstractWakefulReceiver.wakeLocks.get(id);
            if (wakeLock != null) {
                wakeLock.release();
                AbstractWakefulReceiver.wakeLocks.remove(id);
            }
            return true;
        }
    }
}
