/*
 * Cancels the wrapped task future, with interruption allowed, when called, unless it has already
 * completed.
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureCanceller implements Action {

    public final TaskRequest task;

    public FutureCanceller(TaskRequest task) {
        this.task = task;
    }

    @Override
    public final void call() {
        Future future = task;
        if (!future.isDone()) {
            future.cancel(true);
        }
    }

}
