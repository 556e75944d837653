/*
 * Base class for futures that are already complete. Cancel always fails and isDone is always true.
 * Waiting returns at once, unless the calling thread was interrupted; in that case
 * Thread.interrupted clears the flag and InterruptedException is thrown. A listener runs inline on
 * the caller's thread when the dispatcher needs no dispatch and nesting is still shallow;
 * otherwise it is wrapped in a DirectTask and handed to the dispatcher.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class ImmediateFuture<V> extends BaseFuture<V> {
   public final JobHandle dispatcher;

   public ImmediateFuture(JobHandle dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   public final boolean cancel(boolean mayInterruptIfRunning) {
      return false;
   }

   @Override
   public final boolean isCancelled() {
      return false;
   }

   @Override
   public final boolean isDone() {
      return true;
   }

   @Override
   public final boolean awaitTimeout(long timeout, TimeUnit unit) throws InterruptedException {
      if (Thread.interrupted()) {
         throw new InterruptedException();
      } else {
         return true;
      }
   }

   @Override
   public AsyncResult<V> await() throws InterruptedException {
      if (Thread.interrupted()) {
         throw new InterruptedException();
      } else {
         return this;
      }
   }

   @Override
   public AsyncResult<V> addListener(Callback<? extends AsyncResult<? super V>> callback) {
      FutureDispatcher currentDispatcher = this.getDispatcher();
      TaskExecutor executor = FutureBase.defaultExecutor;
      // Runs the callback inline up to a nesting depth of 8, otherwise hands it to the dispatcher.
      if (!currentDispatcher.isDispatchNeeded()) {
         // The tracker's size field counts nested inline listener calls. The finally block
         // restores the saved depth even if the callback throws, so a failing listener does not
         // leave the count raised for later calls.
         ObjectTracker tracker = TrackerHolder.get();
         int depth = tracker.size;
         if (depth < 8) {
            tracker.size = depth + 1;

            try {
               FutureBase.runDirect(this, callback);
            } finally {
               tracker.size = depth;
            }

            return this;
         }
      }

      // Reached when a dispatch is needed, or when the depth is already 8 or more.
      FutureBase.execute(currentDispatcher, new DirectTask(1, this, callback, false));
      return this;
   }

   public FutureDispatcher getDispatcher() {
      return this.dispatcher;
   }
}
