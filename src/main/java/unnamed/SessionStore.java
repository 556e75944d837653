package unnamed;

/**
 * The current session id and its record; read and written on the worker thread.
 */
public class SessionStore {
    public String currentId;
    public CacheRecord currentRecord;
    public final Worker worker = new Worker();

    public Worker getWorker() {
        return worker;
    }

    /**
     * The thread the store is used on.
     */
    public static final class Worker {
        public Thread thread;

        public void checkOnWorker() {
            if (thread != null && Thread.currentThread() != thread) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }
}
