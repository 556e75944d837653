package unnamed;

/**
 * Hands every stored item to its dispatcher (MenuClickListener.execute dispatches each with
 * attempt 1).
 */
public final class ItemDispatcher {
    public final Store items;
    public final Dispatcher dispatcher;

    public ItemDispatcher(Store items, Dispatcher dispatcher) {
        this.items = items;
        this.dispatcher = dispatcher;
    }

    public interface Store {
        Iterable<Object> snapshot();
    }

    public interface Dispatcher {
        void dispatch(Object item, int attempt);
    }
}
