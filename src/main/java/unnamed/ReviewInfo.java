package unnamed;

import android.app.PendingIntent;

/**
 * A review flow to launch: a() the intent that starts it, b() whether it does nothing.
 */
public abstract class ReviewInfo {
    public abstract PendingIntent a();

    public abstract boolean b();
}
