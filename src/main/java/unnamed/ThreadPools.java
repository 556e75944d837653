package unnamed;

public final class ThreadPools {
    /** The network threads shared by the app's socket clients. */
    public static final ThreadPool DEFAULT = new ThreadPool();

    private ThreadPools() {
    }
}
