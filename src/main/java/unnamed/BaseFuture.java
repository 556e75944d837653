/*
 * Implements the two blocking get methods on top of the await, awaitTimeout, getCause and getNow
 * methods supplied elsewhere.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class BaseFuture<V> implements AsyncResult<V> {

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        this.await();
        Throwable t = this.getCause();
        if (t != null) {
            // A recorded failure cause always wins over the value and is thrown as the cause of an
            // ExecutionException.
            throw new ExecutionException(t);
        }
        return this.getNow();
    }

    @Override
    public final V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (!this.awaitTimeout(timeout, unit)) {
            // When awaitTimeout reports false the wait ran out, so neither the cause nor the value
            // is consulted.
            throw new TimeoutException();
        }
        Throwable t = this.getCause();
        if (t != null) {
            throw new ExecutionException(t);
        }
        return this.getNow();
    }
}
