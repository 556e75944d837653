package unnamed;

/**
 * Dispatches a message to a task host.
 */
public interface MessageDispatcher {
    void dispatch(TaskHost host, Object message);
}
