/*
 * An RxJava 1 operator for lift. It passes each value through unchanged and runs action right
 * after the child subscriber has handled onError or onCompleted.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

/** Runs [action] after the stream has ended or failed and the observer was told. */
public final class ActionOperator<T> implements Observable.Operator<T, T> {
    public final Action0 action;

    public ActionOperator(Action0 action) {
        this.action = action;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        // Passing child to the Subscriber constructor shares its subscription list, so
        // unsubscribing one also unsubscribes the other.
        return new Subscriber<T>(child) {
            @Override
            public void onNext(T value) {
                child.onNext(value);
            }

            @Override
            public void onError(Throwable t) {
                // The finally block runs action even when child.onError throws, and the exception
                // still propagates after that.
                try {
                    child.onError(t);
                } finally {
                    action.call();
                }
            }

            @Override
            public void onCompleted() {
                try {
                    child.onCompleted();
                } finally {
                    action.call();
                }
            }
        };
    }
}
