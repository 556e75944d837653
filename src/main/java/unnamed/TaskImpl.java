package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A task whose result or failure goes into its future.
 */
public class TaskImpl {
    public final Outcome future = new Outcome();

    /**
     * The task's future, completed with a failure through setException.
     */
    public static final class Outcome extends CompletableFuture<Object> {
        public void setException(Throwable throwable) {
            completeExceptionally(throwable);
        }
    }
}
