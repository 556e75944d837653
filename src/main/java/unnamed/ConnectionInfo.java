/*
 * Holds the five values ConnectionInfoCreator reads: a version, two binders, a pending intent and
 * a name, each stored as passed.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;

/**
 * The fields read by ConnectionInfoCreator.
 */
public class ConnectionInfo {
    public final int version;
    public final IBinder secondBinder;
    public final IBinder thirdBinder;
    public final PendingIntent pendingIntent;
    public final String name;

    public ConnectionInfo(int version, IBinder secondBinder, IBinder thirdBinder, PendingIntent pendingIntent, String name) {
        this.version = version;
        this.secondBinder = secondBinder;
        this.thirdBinder = thirdBinder;
        this.pendingIntent = pendingIntent;
        this.name = name;
    }
}
