/*
 * Completes one source after a fixed number of task callbacks, counting successes, failures and
 * cancellations under a shared lock. The source receives an exception if any task failed, is
 * canceled if any task was canceled, and otherwise gets a null result.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

/** Listener for collecting the result of multiple tasks, succeeding if all succeed */
public final class MultiTaskCompletionListener<T> implements SuccessListener, FailureListener, CancelListener {

  public final Object lock = new Object();

  public final int taskCount;

  public final CompletionSource taskSource;

  public int successCount;
  public int failureCount;
  public int cancelCount;
  public Exception exception;
  public boolean cancelled;

  public MultiTaskCompletionListener(int taskCount, CompletionSource taskSource) {
    this.taskCount = taskCount;
    this.taskSource = taskSource;
  }

  /**
   * Callers must hold lock; this finishes once the three counts together equal taskCount, so with
   * taskCount 3, two successes and one cancellation cancel the source.
   */
  public final void checkCompletion() {
    if (successCount + failureCount + cancelCount == taskCount) {
      // A failure wins over cancellation, and the message reports how many of the tasks failed.
      if (exception != null) {
        taskSource.setException(
            new ExecutionException(
                failureCount + " out of " + taskCount + " underlying tasks failed", exception));
      } else if (cancelled) {
        taskSource.setCanceled();
      } else {
        taskSource.setResult(null);
      }
    }
  }

  @Override
  public final void onCanceled() {
    synchronized (lock) {
      cancelCount += 1;
      cancelled = true;
      checkCompletion();
    }
  }

  @Override
  public final void onSuccess(Object result) {
    synchronized (lock) {
      successCount += 1;
      checkCompletion();
    }
  }

  @Override
  public final void onFailure(Exception e) {
    synchronized (lock) {
      failureCount += 1;
      // Only the most recent failure is kept as the cause.
      exception = e;
      checkCompletion();
    }
  }
}
