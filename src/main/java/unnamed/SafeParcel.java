/*
 * An immutable holder for one string, one binder and two flags, each set once by the constructor.
 */
package unnamed;

import android.os.IBinder;

/**
 * The four fields read by SafeParcelCreator.
 */
public class SafeParcel {
    public final String stringValue;
    public final IBinder binderValue;
    public final boolean booleanValue;
    public final boolean booleanValue2;

    public SafeParcel(String stringValue, IBinder binderValue, boolean booleanValue, boolean booleanValue2) {
        this.stringValue = stringValue;
        this.binderValue = binderValue;
        this.booleanValue = booleanValue;
        this.booleanValue2 = booleanValue2;
    }
}
