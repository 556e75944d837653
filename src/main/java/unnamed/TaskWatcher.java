package unnamed;

/** Watches tasks; each entry completes its result when its task does (see MultiListener.onError). */
public final class TaskWatcher {
    private TaskWatcher() {
    }

    public static final class Entry {
        public final CompletionSource result = new CompletionSource();
    }
}
