/*
 * A one-shot result holder. finish stores a result or an exception exactly once, then hands each
 * queued listener to its own executor. b either queues a listener or, when the task is already
 * complete, runs it at once. All state is guarded by the object's lock, but listeners are run only
 * after the lock is released.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A task: b() adds a listener run on the executor once the task completes.
 */
public final class fw3 {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    /**
     * Adds a listener; it runs at once on the executor when the task is already complete.
     */
    public fw3 b(Executor executor, g80 listener) {
        boolean runNow;
        // The check and the queueing share one lock with finish. So a listener either waits in the
        // queue for finish or sees the task complete; it is never missed.
        synchronized (this) {
            runNow = complete;
            if (!runNow) {
                listeners.add(new Object[]{executor, listener});
            }
        }
        if (runNow) {
            executor.execute(() -> listener.a(this));
        }
        return this;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    private void finish(Object value, Exception e) {
        ArrayList<Object[]> waiting;
        synchronized (this) {
            // A second completion throws. Between them, setResult and setException can succeed
            // only once per task.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            // The queue is copied and cleared while locked, so the listeners below run without the
            // lock held.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : waiting) {
            g80 listener = (g80) entry[1];
            ((Executor) entry[0]).execute(() -> listener.a(this));
        }
    }
}
