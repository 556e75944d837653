/*
 * When the finished request reports cancellation, this cancels the parent's future without
 * interrupting it, clears the parent's pending slot, and then finishes the holder with its source
 * value.
 */
package unnamed;

public final class CancellationListener implements Listener {
   public final Pending.Holder holder;

   public CancellationListener(Pending.Holder holder) {
      this.holder = holder;
   }

   @Override
   public final void onComplete(AsyncResult result) throws Exception {
      if (((TaskRequest)result).isCancelled()) {
         Pending.Holder holder = this.holder;
         FutureBase future = holder.parent.future;
         if (future != null) {
            future.cancel(false);
         }

         holder.parent.pending = null;
         holder.finish(holder.source.value);
      }
   }
}
