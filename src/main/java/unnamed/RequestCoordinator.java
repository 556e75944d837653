/*
 * The contract a parent uses to coordinate resource requests: beginning and clearing them,
 * deciding whether one may set an image or report a status change, and exposing its root
 * coordinator.
 */
package unnamed;

public interface RequestCoordinator {
   void begin(ResourceRequest request);

   void clear(ResourceRequest request);

   boolean canSetImage(ResourceRequest request);

   RequestCoordinator getRoot();

   boolean isCleared(ResourceRequest request);

   boolean canNotifyStatusChanged(ResourceRequest request);

   boolean isAnyResourceSet();

   public static enum RequestState {
      RUNNING(false),
      PAUSED(false),
      CLEARED(false),
      SUCCESS(true),
      FAILED(true);

      private final boolean isComplete;

      private RequestState(boolean isComplete) {
         this.isComplete = isComplete;
      }

      /**
       * True only for SUCCESS and FAILED.
       */
      public final boolean isComplete() {
         return this.isComplete;
      }
   }
}
