/*
 * Posts the subclass's run work onto the main looper after a delay, keeping at most one pending
 * post for each instance. postDelayed3 first calls cancel, so a newer request replaces an older
 * one. A negative delay leaves the task cancelled. All instances share one handler, created lazily
 * from the host context's main looper on the first getHandler call.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Handler;

public abstract class DelayedTask2 {
   /**
    * Shared by every instance; volatile so the unlocked fast path in getHandler sees a fully built
    * handler.
    */
   public static volatile LooperHandler mainHandler;
   public final TaskHost host;
   public final TaskRunnable postRunnable;
   public volatile long lastPostTime;

   public DelayedTask2(TaskHost host) {
      Preconditions.checkNotNull(host);
      this.host = host;
      // The same runnable object is both posted and removed, so cancel can find it on the
      // handler's queue.
      this.postRunnable = new TaskRunnable(4, this, host);
   }

   public abstract void run();

   public final void cancel() {
      // Zero marks that nothing is pending; postDelayed3 sets a fresh wall-clock time only after
      // this.
      this.lastPostTime = 0L;
      this.getHandler().removeCallbacks(this.postRunnable);
   }

   public final void postDelayed3(long time) {
      this.cancel();
      if (time >= 0L) {
         // getClass() on the result throws NullPointerException if the host has no dispatcher,
         // before any state changes.
         this.host.getDispatcher().getClass();
         this.lastPostTime = System.currentTimeMillis();
         // Handler.postDelayed returns false when the looper is exiting; the task is then not
         // scheduled, though lastPostTime is already set.
         if (!this.getHandler().postDelayed(this.postRunnable, time)) {
            this.host.getLogger().warning.log(time, "Failed to schedule delayed post. time");
         }
      }
   }

   public final Handler getHandler() {
      if (mainHandler != null) {
         return mainHandler;
      } else {
         // Double-checked locking: the second null test stops two threads that missed the fast
         // path from each creating a handler.
         synchronized (DelayedTask2.class) {
            if (mainHandler == null) {
               mainHandler = new LooperHandler(this.host.getContext().getMainLooper());
            }

            return mainHandler;
         }
      }
   }
}
