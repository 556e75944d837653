/*
 * A one-shot completion in which the first setter to run sets complete and stores its outcome, and
 * any later setter throws IllegalStateException. The setters are synchronized on this object, so
 * two threads cannot both complete it.
 */
package unnamed;

/**
 * Completes a task once: with a result, a failure or a cancellation.
 */
public class CompletionSource {
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public synchronized void setResult(Object result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
    }

    public synchronized void setException(Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.exception = exception;
    }

    public synchronized void setCanceled() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        // Cancellation leaves result and exception unset.
        canceled = true;
    }
}
