package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class ExceptionFuture<V> extends AbstractResolvableFuture<V> {

    @Override
    public final boolean setException(Throwable t) {
        // setException never returns normally, because throw null raises a NullPointerException.
        throw null;
    }
}
