package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Entries waiting to be cleaned up, handed to dispatch one at a time.
 */
public class CleanupQueue {
    public final LinkedBlockingQueue<Entry> events = new LinkedBlockingQueue<>();

    /**
     * One entry to clean up.
     */
    public static class Entry {
        public final Runnable cleanup;

        public Entry(Runnable cleanup) {
            this.cleanup = cleanup;
        }
    }

    public void dispatch(Entry entry) throws InterruptedException {
        entry.cleanup.run();
    }
}
