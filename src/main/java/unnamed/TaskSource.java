/*
 * Completes a task with a result or an exception and then calls the task's listeners. A listener
 * added before completion is kept and called once, at completion. A listener added after
 * completion is called at once. The setters and addListener lock the same TaskSource, so
 * completion and registration never interleave.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Completes a task; listeners of the task are told when it completes.
 */
public class TaskSource extends CompletionSource {
    public final Task task = new Task();

    @Override
    public synchronized void setResult(Object result) {
        // notifyListeners runs inside this synchronized method, so listeners are called while this
        // source's lock is held.
        super.setResult(result);
        task.notifyListeners();
    }

    @Override
    public synchronized void setException(Exception exception) {
        super.setException(exception);
        task.notifyListeners();
    }

    /**
     * The task, to which listeners are added.
     */
    public final class Task {
        private final ArrayList<Listener> listeners = new ArrayList<>();

        public void addListener(Listener listener) {
            boolean completeNow;
            // The check and the add share the setters' lock, so a listener is either queued before
            // notifying or sees complete as true.
            synchronized (TaskSource.this) {
                completeNow = complete;
                if (!completeNow) {
                    listeners.add(listener);
                }
            }
            if (completeNow) {
                // This call happens outside the lock.
                listener.onComplete(TaskSource.this);
            }
        }

        void notifyListeners() {
            for (Listener listener : listeners) {
                listener.onComplete(TaskSource.this);
            }
            // Clearing drops the called listeners, so the list keeps no references to them.
            listeners.clear();
        }
    }

    /**
     * Told when the task completes.
     */
    public interface Listener {
        void onComplete(TaskSource source);
    }
}
