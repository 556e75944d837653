/*
 * When run, fails the future of the callback's held task with the stored exception, so anything
 * waiting on that future receives the error.
 */
package unnamed;

public final class ErrorDispatchTask extends BaseTask
{
    public final TaskScheduler.TaskCallback callback;
    public final Exception error;

    public ErrorDispatchTask(TaskScheduler.TaskCallback callback, Exception error)
    {
        super();
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run()
    {
        TaskHolder taskHolder = callback.holder;
        Exception exception = error;
        TaskImpl task = taskHolder.task;
        task.future.setException(exception);
    }
}
