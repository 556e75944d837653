package unnamed;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/** Tells [callback] of a failure before passing it on. */
public final class CallbackOperator<T> implements Observable.Operator<T, T> {
    public final Action1<Throwable> callback;

    public CallbackOperator(Action1<Throwable> callback) {
        this.callback = callback;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        return new Subscriber<T>(child) {
            @Override
            public void onNext(T value) {
                child.onNext(value);
            }

            @Override
            public void onError(Throwable t) {
                callback.call(t);
                child.onError(t);
            }

            @Override
            public void onCompleted() {
                child.onCompleted();
            }
        };
    }
}
