package unnamed;

import android.os.Process;
import android.os.StrictMode;

/**
 * Runs a task on a thread made by a NamedThreadFactory, after giving the thread the factory's
 * priority and thread policy.
 */
public final class ThreadContextRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Runnable task;

    public ThreadContextRunnable(int kind, Object owner, Runnable task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        NamedThreadFactory factory = (NamedThreadFactory) owner;
        Process.setThreadPriority(factory.priority);
        if (factory.threadPolicy != null) {
            StrictMode.setThreadPolicy(factory.threadPolicy);
        }
        task.run();
    }
}
