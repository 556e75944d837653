package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future completed from outside.
 */
public abstract class s1<V> extends AbstractResolvableFuture<V> {
    /** Completes this future with {@code t}; false if it was already complete. */
    public boolean J(Throwable t) {
        return setException(t);
    }
}
