package unnamed;

/** A step that runs when a task finishes (implemented by the multi-purpose listeners). */
public interface TaskContinuation {
}
