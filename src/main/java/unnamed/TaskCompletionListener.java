/*
 * When a task source completes, removes this listener's own source (not the completed argument)
 * from the connector's pendingSources, holding connector.lock while it does.
 */
package unnamed;

/**
 * Removes a finished task source from its connector.
 */
public final class TaskCompletionListener implements TaskSource.Listener {
    public final ServiceConnector connector;
    public final TaskSource source;

    public TaskCompletionListener(ServiceConnector connector, TaskSource source) {
        this.connector = connector;
        this.source = source;
    }

    @Override
    public void onComplete(TaskSource completed) {
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
        }
    }
}
