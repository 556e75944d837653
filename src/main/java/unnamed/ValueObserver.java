package unnamed;

/**
 * Receives the values of a stream: {@link #onStart} first, then each value, or the error that
 * ended it.
 */
public abstract class ValueObserver<T> {
    public void onStart() {
    }

    public abstract void onNext(T item);

    public abstract void onError(Throwable throwable);
}
