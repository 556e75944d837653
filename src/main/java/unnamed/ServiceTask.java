/*
 * Runs one of two remote operations selected by the constructor. Mode 0 asks the update service
 * for update info about a package and reports a RemoteException to the task source. Mode 1
 * registers the task source with the connector under its lock, attaches a completion listener,
 * counts the connection and submits the wrapped task. In both modes the superclass receives the
 * outer source.
 */
package unnamed;

import android.os.RemoteException;

public final class ServiceTask extends RemoteTask {
    // Selects which operation execute() performs.
    public final int tag;
    public final Object target;
    public final Object argument;
    public final TaskSource taskSource;

    /**
     * Sets up mode 0: the target is the update service and the argument is the package name.
     */
    public ServiceTask(TaskSource outerSource, TaskSource source, String packageName, UpdateInfoService updateService) {
        super(outerSource);
        this.tag = 0;
        this.target = updateService;
        this.argument = packageName;
        this.taskSource = source;
    }

    @Override
    public final void execute() {
        switch (this.tag) {
            case 0:
                TaskSource source = this.taskSource;
                UpdateInfoService updateService = (UpdateInfoService) this.target;
                String packageName = (String) this.argument;
                try {
                    // The callback receives the service, the source and the package name to
                    // complete the source later.
                    updateService.connector.service.requestUpdateInfo(updateService.clientName, UpdateInfoService.createParams(updateService, packageName), new UpdateInfoCallback(updateService, source, packageName));
                } catch (RemoteException e) {
                    UpdateInfoService.logger.error(e, "requestUpdateInfo(%s)", packageName);
                    // A RemoteException is logged and wrapped in a RuntimeException so the source
                    // fails instead of waiting.
                    source.setException(new RuntimeException(e));
                }
                return;
            default:
                // Registration, counting and submission all happen under the connector's lock.
                synchronized (((ServiceConnector) this.target).lock) {
                    ServiceConnector connector = (ServiceConnector) this.target;
                    TaskSource pendingSource = this.taskSource;
                    connector.pendingSources.add(pendingSource);
                    pendingSource.task.addListener(new TaskCompletionListener(connector, pendingSource));
                    // getAndIncrement returns the previous count, so any value above 0 means a
                    // connection already existed; this only logs, and the task is still submitted.
                    if (((ServiceConnector) this.target).connectionCount.getAndIncrement() > 0) {
                        ((ServiceConnector) this.target).logger.info("Already connected to the service.");
                    }
                    ServiceConnector.submit((ServiceConnector) this.target, (RemoteTask) this.argument);
                }
        }
    }

    /**
     * Sets up mode 1: the target is the connector and the argument is the remote task to submit.
     */
    public ServiceTask(ServiceConnector connector, TaskSource outerSource, TaskSource source, RemoteTask task) {
        super(outerSource);
        this.tag = 1;
        this.target = connector;
        this.taskSource = source;
        this.argument = task;
    }
}
