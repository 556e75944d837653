package unnamed;

/** Told when an {@link AsyncResult} completes. */
public interface Listener {
    void onComplete(AsyncResult result) throws Exception;
}
