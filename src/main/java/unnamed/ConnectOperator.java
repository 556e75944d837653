package unnamed;

import rx.Observable;
import rx.Subscriber;

/** Passes the new connection on as it is. */
public final class ConnectOperator<T> implements Observable.Operator<T, T> {
    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        return child;
    }
}
