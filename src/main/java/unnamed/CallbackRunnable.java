/*
 * Task that, when run, passes the stored TaskResult to the stored callback's deliver, so delivery
 * happens on whatever executes the task.
 */
package unnamed;

public final class CallbackRunnable extends BaseTask {

  public final ResultHost.Callback callback;
  public final TaskResult result;

  public CallbackRunnable(final ResultHost.Callback callback, final TaskResult result) {
    super();
    this.callback = callback;
    this.result = result;
  }

  @Override
  public final void run() {
    callback.deliver(result);
  }
}
