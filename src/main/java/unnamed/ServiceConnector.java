package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps one connection to a remote service and runs remote tasks over it.
 */
public class ServiceConnector {
    public final Object lock = new Object();
    public final Context context;
    public final PlayLogger logger;
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final ArrayList<TaskSource> pendingSources = new ArrayList<>();
    public final ArrayList<RemoteTask> pendingTasks = new ArrayList<>();
    public UpdateService service;
    public ServiceConnection serviceConnection;
    public boolean bound;

    public ServiceConnector(Context context, PlayLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Runs the task once the service is connected; until then it waits.
     */
    public static void submit(ServiceConnector connector, RemoteTask task) {
        if (connector.service != null) {
            task.run();
        } else {
            connector.pendingTasks.add(task);
        }
    }

    /**
     * Drops the waiting tasks and sources.
     */
    public void cleanup() {
        synchronized (lock) {
            pendingTasks.clear();
            pendingSources.clear();
        }
    }
}
