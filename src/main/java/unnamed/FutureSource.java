package unnamed;

import java.util.concurrent.FutureTask;

import rx.Observable;
import rx.Subscriber;

/** Emits a task's result once the task has run (waiting for it), then ends. */
public final class FutureSource<T> implements Observable.OnSubscribe<T> {
    public final FutureTask<T> task;

    public FutureSource(FutureTask<T> task) {
        this.task = task;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        T value;
        try {
            value = task.get();
        } catch (Throwable t) {
            subscriber.onError(t);
            return;
        }
        subscriber.onNext(value);
        subscriber.onCompleted();
    }
}
