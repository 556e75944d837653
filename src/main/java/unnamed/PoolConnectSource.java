/*
 * Each subscription is handed to a fresh ClientConnectSource built from the pool's client.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

/** Emits a connection taken from [pool]. */
public final class PoolConnectSource implements Observable.OnSubscribe<Object> {
    public final ConnectionPool pool;

    public PoolConnectSource(ConnectionPool pool) {
        this.pool = pool;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        // pool.client is read at subscribe time, so a client changed later is picked up.
        new ClientConnectSource(pool.client).call(subscriber);
    }
}
