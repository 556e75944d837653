/*
 * Wraps an RxJava Observable of Object so that untyped sources, functions and operators can be
 * passed in. Each builder casts its argument to the Object type and returns a new wrapper. lift
 * turns a SubscribeOnOperator into subscribeOn instead of lifting it. subscribe passes the RxJava
 * callbacks on to a MessageObserver, with onCompleted delivered as onComplete.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * A stream of values (RxJava underneath). Values that are themselves an Observable2 are flattened
 * by ObservableWrapper, so a step may answer with a whole stream.
 */
public final class Observable2 {
    public final Observable<Object> observable;

    public Observable2(Observable<Object> observable) {
        this.observable = observable;
    }

    @SuppressWarnings("unchecked")
    public static Observable2 create(Observable.OnSubscribe<?> source) {
        // unsafeCreate does not wrap the subscriber, so the source itself must keep the onNext,
        // then onError or onCompleted order.
        return new Observable2(Observable.unsafeCreate((Observable.OnSubscribe<Object>) source));
    }

    public static Observable2 error(Throwable t) {
        return new Observable2(Observable.error(t));
    }

    @SuppressWarnings("unchecked")
    public Observable2 map(Func1<?, ?> function) {
        // The cast is unchecked, so a function that wants another type fails with
        // ClassCastException only when a value reaches it.
        return new Observable2(observable.map((Func1<Object, Object>) function));
    }

    /** Applies [operator]; SubscribeOnOperator moves the subscription to its scheduler. */
    @SuppressWarnings("unchecked")
    public Observable2 lift(Observable.Operator<?, ?> operator) {
        // The scheduler is handed to subscribeOn, which moves the subscription, and so the
        // source's work, onto it.
        if (operator instanceof SubscribeOnOperator) {
            return new Observable2(observable.subscribeOn(((SubscribeOnOperator<?>) operator).scheduler));
        }
        return new Observable2(observable.lift((Observable.Operator<Object, Object>) operator));
    }

    public Subscription subscribe(final MessageObserver observer) {
        // Unsubscribing the returned Subscription stops delivery to the observer.
        return observable.subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable t) {
                observer.onError(t);
            }

            @Override
            public void onCompleted() {
                observer.onComplete();
            }
        });
    }
}
