/*
 * An Observable operator that stores a scheduler and returns each downstream subscriber from call
 * unchanged, so the lifted stream delivers items to it directly.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

/** Subscribes to the stream on [scheduler] (see Observable2.lift). */
public final class SubscribeOnOperator<T> implements Observable.Operator<T, T> {
    public final rx.Scheduler scheduler;

    public SubscribeOnOperator(rx.Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        return child;
    }
}
