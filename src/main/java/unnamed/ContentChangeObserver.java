/*
 * Content observer that counts every reported change by incrementing FlagStore.changeCount,
 * whatever selfChange is.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange) {
        FlagStore.changeCount.incrementAndGet();
    }
}
