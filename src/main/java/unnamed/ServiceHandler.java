/*
 * A Handler on the given looper that offers each message to the callback first.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of a ServiceConnectionManager.
 */
public final class ServiceHandler extends Handler {
    public ServiceHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
