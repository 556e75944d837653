package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Told how an asynchronous result completed (implemented by the multi-purpose listeners). Each
 * implementor names the call differently, so each name is here; an unimplemented one throws.
 */
public interface CompletionListener {
    default void onError(Task task) {
        throw new UnsupportedOperationException();
    }

    default void onComplete(Task task) {
        throw new UnsupportedOperationException();
    }
}
