package unnamed;

import android.os.SystemClock;

/**
 * A clock reading time since boot.
 */
public class UptimeClock {
    public final int kind;

    public UptimeClock(int kind, byte unused) {
        this.kind = kind;
    }

    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
