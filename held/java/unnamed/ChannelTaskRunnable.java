/*
 * Runs the stored host's handler, cast to InboundHandler, through onContextEvent; any Throwable it
 * raises goes to the host's notifyHandlerException instead of escaping run.
 */
package unnamed;

public final class ChannelTaskRunnable extends BaseTask {
    public final TaskHost context;

    public ChannelTaskRunnable(TaskHost taskHost) {
        this.context = taskHost;
    }

    @Override
    public final void run() {
        TaskHost taskHost = this.context;
        try {
            ((InboundHandler) taskHost.handler()).onContextEvent(taskHost);
        } catch (Throwable th) {
            taskHost.notifyHandlerException(th);
        }
    }
}
