/*
 * Makes RxJava's internal OperatorObserveOn usable as an Operator, so each child gets its values
 * on the scheduler.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;
import rx.internal.operators.OperatorObserveOn;

/** Hands the stream's values to the observer on [scheduler]. */
public final class ObserveOnOperator<T> implements Observable.Operator<T, T> {
    private final OperatorObserveOn<T> operator;

    public ObserveOnOperator(rx.Scheduler scheduler) {
        // false is delayError, so an error is not held back behind values still queued.
        this.operator = new OperatorObserveOn<>(scheduler, false);
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        return operator.call(child);
    }
}
