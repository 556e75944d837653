/*
 * Starts one background HandlerThread on demand and posts runnables to it, with every step guarded
 * by the same lock. The thread can only start while openCount is above zero, and stopThread quits
 * it and clears both references, so the next post starts a fresh thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class CameraThreadHolder {
    public static CameraThreadHolder instance;
    public Handler handler;
    public final Object lock;
    public int openCount;
    public HandlerThread thread;

    public CameraThreadHolder() {
        this.openCount = 0;
        this.lock = new Object();
    }

    /**
     * Does nothing while a handler exists; otherwise throws IllegalStateException when openCount
     * is zero or negative.
     */
    public final void startThreadIfNeeded() {
        synchronized (lock) {
            if (handler == null) {
                if (openCount > 0) {
                    thread = new HandlerThread("CameraThread");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                } else {
                    throw new IllegalStateException("CameraThread is not open");
                }
            }
        }
    }

    public final void post(Runnable runnable) {
        synchronized (lock) {
            // Java monitors are reentrant, so this nested call can take the lock again without
            // deadlock.
            startThreadIfNeeded();
            handler.post(runnable);
        }
    }

    public final void stopThread() {
        synchronized (lock) {
            if (thread != null) {
                thread.quit();
            }
            thread = null;
            handler = null;
        }
    }
}
