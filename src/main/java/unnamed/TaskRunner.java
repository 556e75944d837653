/*
 * Runnable that uses a kind code to choose one of five actions on an untyped target: running a
 * host's task, draining a cleanup queue, setting a thread-local flag, force-releasing a held
 * resource, or flushing. The no-argument constructor selects kind 4 without a target, which leads
 * to the flush branch, so target has to be assigned before run().
 */
package unnamed;

public final class TaskRunner implements Runnable {
    public final int kind;
    public Object target;

    public TaskRunner() {
        this.kind = 4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TaskHost) this.target).runTask();
                return;
            case 1:
                CleanupQueue cleanupQueue = (CleanupQueue) this.target;
                // Drains the queue until interrupted; the interrupt is re-flagged and the thread ends.
                while (true) {
                    try {
                        while (true) {
                            // Each removed entry is cast and dispatched one at a time. Only an
                            // InterruptedException leaves this loop.
                            cleanupQueue.dispatch((CleanupQueue.Entry) cleanupQueue.events.remove());
                        }
                    } catch (InterruptedException e) {
                        // Restores the interrupt status that the exception cleared, so code
                        // further up the thread can still see it.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 2:
                ((ThreadLocal) ((ThreadLocalHolder) this.target).value).set(Boolean.TRUE);
                return;
            case 3:
                ForceReleaseTask forceReleaseTask = (ForceReleaseTask) this.target;
                synchronized (forceReleaseTask.lock) {
                    // Under the task's lock, a release happens only if the resource is still held.
                    // If it is still held after one release, state becomes 1 and waiters are
                    // notified.
                    if (forceReleaseTask.isHeld()) {
                        String.valueOf(forceReleaseTask.id).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                        forceReleaseTask.release();
                        if (forceReleaseTask.isHeld()) {
                            forceReleaseTask.state = 1;
                            forceReleaseTask.notifyWaiters();
                        }
                    }
                }
                return;
            default:
                ((FlushTask) this.target).flush();
                return;
        }
    }

    public TaskRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
