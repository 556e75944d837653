package unnamed;

import rx.Observable;
import rx.Subscriber;

/** Emits the values of a stream, flattening the ones that are streams themselves. */
public final class ObservableWrapper implements Observable.OnSubscribe<Object> {
    public final Observable2 source;

    public ObservableWrapper(Observable2 source) {
        this.source = source;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        source.observable
                .flatMap(value -> value instanceof Observable2 ? ((Observable2) value).observable : Observable.just(value))
                .unsafeSubscribe(subscriber);
    }
}
