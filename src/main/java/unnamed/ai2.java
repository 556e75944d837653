package unnamed;

/**
 * Receives the notifications of a stream: {@link #l} for each value, then {@link #j} when it
 * completes or {@link #onError} when it fails.
 */
public abstract class ai2<T> {
    public abstract void j();

    public abstract void l(T value);

    public abstract void onError(Throwable error);
}
