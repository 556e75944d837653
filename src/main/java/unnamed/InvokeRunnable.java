/*
 * A task that casts the host's dispatcher to MessageDispatcher and passes it the host and the
 * stored argument; any Throwable thrown during dispatch is reported to the host through fail.
 */
package unnamed;

public final class InvokeRunnable extends BaseTask {
   public final Object argument;
   public final TaskHost task;

   public InvokeRunnable(TaskHost task, Object argument) {
      super();
      this.task = task;
      this.argument = argument;
   }

   @Override
   public final void run() {
      TaskHost task = this.task;
      Object argument = this.argument;

      try {
         ((MessageDispatcher)task.getDispatcher()).dispatch(task, argument);
      } catch (Throwable e) {
         task.fail(e);
      }
   }
}
