package unnamed;

/**
 * Work run against a remote service; its outcome goes to the task source.
 */
public abstract class RemoteTask implements Runnable {
    public final TaskSource source;

    public RemoteTask(TaskSource source) {
        this.source = source;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            if (source != null && !source.complete) {
                source.setException(e);
            }
        }
    }
}
