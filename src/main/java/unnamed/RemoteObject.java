package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A remote object returned by a binder call.
 */
public interface RemoteObject extends IInterface {

    abstract class Stub {
        /**
         * Returns null for a null binder, the binder itself when it is local, and otherwise a proxy
         * over the binder.
         */
        public static RemoteObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            if (binder instanceof RemoteObject) {
                return (RemoteObject) binder;
            }
            return () -> binder;
        }
    }
}
