package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * An object passed across a binder as an opaque handle.
 */
public interface ObjectWrapper extends IInterface {

    /**
     * Turns a binder back into a wrapper.
     */
    abstract class Stub {
        /**
         * Returns null for a null binder, the binder itself when it is a local wrapper, and
         * otherwise a proxy over the binder.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            if (binder instanceof ObjectWrapper) {
                return (ObjectWrapper) binder;
            }
            return () -> binder;
        }
    }

    /**
     * A local wrapper holding its object.
     */
    final class Holder extends Binder implements ObjectWrapper {
        public final Object value;

        public Holder(Object value) {
            this.value = value;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
