/*
 * Interface for a task request that also handles a Void result. build narrows its return type to
 * Response2, and the setters return PendingResult so calls can be chained.
 */
package unnamed;

public interface PendingResult extends TaskRequest, ResultHandler2<Void> {
    @Override
    Response2 build();

    PendingResult setFailure(Throwable throwable);

    PendingResult withListener(Listener listener);

    boolean isDone();
}
