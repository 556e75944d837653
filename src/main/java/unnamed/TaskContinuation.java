package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * A step that runs when a task finishes (implemented by the multi-purpose listeners). Each
 * implementor names the step differently, so each name is here; an unimplemented one throws.
 */
public interface TaskContinuation {
    default Object onTaskComplete(Task task) {
        throw new UnsupportedOperationException();
    }

    default Object handleResponse(Task task) {
        throw new UnsupportedOperationException();
    }

    default Object then(Task task) {
        throw new UnsupportedOperationException();
    }

    default Object onTaskResult(Task task) {
        throw new UnsupportedOperationException();
    }
}
