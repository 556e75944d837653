/*
 * A pending result bound to an owning response that drives its checks and defaults. The owner
 * supplies the event loop when no executor was given. The deadlock check runs only while the owner
 * is registered. Success always completes with null. The overridden builder-style methods forward
 * to the base class and return this, so calls can be chained.
 */
package unnamed;

public class OwnedPendingResult extends PromiseBase implements PendingResult {
   public final Response2 owner;

   /**
    * Uses the base class's no-argument constructor, so executor() later falls back to the owner's
    * event loop.
    */
   public OwnedPendingResult(Response2Base owner) {
      this.owner = owner;
   }

   public OwnedPendingResult(Response2 owner, CoroutineDispatcher4 looper) {
      super(looper);
      this.owner = owner;
   }

   @Override
   public final void checkDeadlock() {
      // Skips the deadlock check until the owner is registered.
      if (this.owner.isRegistered()) {
         super.checkDeadlock();
      }
   }

   @Override
   public final CoroutineDispatcher4 executor() {
      CoroutineDispatcher4 executor = this.executor;
      return executor == null ? this.owner.eventLoop() : executor;
   }

   @Override
   public final ResultHandler2 setSuccess(Object value) {
      // The given value is dropped; success is always recorded as null.
      super.setSuccess(null);
      return this;
   }

   /**
    * Returns the owning response rather than a new object.
    */
   @Override
   public final Response2 build() {
      return this.owner;
   }

   @Override
   public boolean trySuccess() {
      return this.trySuccess(null);
   }

   @Override
   public final AsyncResult await() throws InterruptedException {
      super.awaitCompletion();
      return this;
   }

   @Override
   public final AsyncResult addListener(Callback callback) {
      super.addCallback(callback);
      return this;
   }

   @Override
   public final ResultHandler2 addCallback(Callback callback) {
      super.addCallback(callback);
      return this;
   }

   @Override
   public final ResultHandler2 awaitCompletion() throws InterruptedException {
      super.awaitCompletion();
      return this;
   }

   @Override
   public final PendingResult withListener(Listener listener) {
      super.addCallback(listener);
      return this;
   }

   @Override
   public PendingResult setFailure(Throwable throwable) {
      super.setFailure(throwable);
      return this;
   }
}
