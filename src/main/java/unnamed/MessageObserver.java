package unnamed;

/** Receives a stream's values, then its end or its failure. */
public interface MessageObserver {
    void onNext(Object value);

    void onError(Throwable t);

    void onComplete();
}
