/*
 * Thread that sets its own Linux nice value to 9, a lowered priority, before it runs its Runnable.
 */
package unnamed;

import android.os.Process;

public final class PriorityThread extends Thread {
    @Override
    public final void run() {
        Process.setThreadPriority(9);
        super.run();
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
    }
}
