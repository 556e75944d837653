package unnamed;

public final class ErrorDispatchTask extends BaseTask
{
    public final TaskRunner.TaskCallback callback;
    public final Exception error;

    public ErrorDispatchTask(TaskRunner.TaskCallback callback, Exception error)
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
