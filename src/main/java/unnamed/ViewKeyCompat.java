package unnamed;

public final class ViewKeyCompat {
    private ViewKeyCompat() {
    }

    /** Handles a key event that no view consumed. */
    public interface UnhandledKeyHandler {
        /** Returns true when the event was handled. */
        boolean dispatch();
    }
}
