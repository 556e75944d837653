package unnamed;

/**
 * A held lock that can be released on timeout; state 1 means released, and waiters are
 * notified then.
 */
public class ForceReleaseTask {
    public final Object lock = new Object();
    public final String id;
    public int holdCount;
    public int state;

    public ForceReleaseTask(String id) {
        this.id = id;
    }

    public boolean isHeld() {
        synchronized (lock) {
            return holdCount > 0;
        }
    }

    public void release() {
        synchronized (lock) {
            if (holdCount > 0) {
                holdCount--;
            }
        }
    }

    public void notifyWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
