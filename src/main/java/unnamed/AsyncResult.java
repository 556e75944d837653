/*
 * Extends Future with listener registration, blocking waits, and accessors that report success,
 * the failure cause, or the value without throwing.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public interface AsyncResult<V> extends Future<V> {
    AsyncResult<V> addListener(Callback<? extends AsyncResult<? super V>> callback);

    AsyncResult<V> await() throws InterruptedException;

    boolean awaitTimeout(long j, TimeUnit timeUnit) throws InterruptedException;

    Throwable getCause();

    V getNow();

    boolean isSuccess();
}
