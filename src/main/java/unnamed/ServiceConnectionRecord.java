/*
 * Tracks one service binding and fans its connect and disconnect events out to every registered
 * BindCallback. The state moves from 2 to 3 while binding, then to 1 or back to 2 as the system
 * reports. The callbacks hold manager.connections, the lock ServiceCallback uses when it unbinds
 * and drops idle records.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * One binding to a service, shared by its callbacks. state: 1 connected, 2 disconnected,
 * 3 connecting.
 */
public final class ServiceConnectionRecord implements ServiceConnection {
    public final ServiceConnectionManager manager;
    public final ConnectionConfig config;
    /**
     * Keyed by the callback itself, so registering the same callback twice keeps only one entry.
     */
    public final HashMap<BindCallback, BindCallback> serviceConnections = new HashMap<>();
    public int state = 2;
    public boolean bound;
    public IBinder service;
    public ComponentName componentName;

    public ServiceConnectionRecord(ServiceConnectionManager manager, ConnectionConfig config) {
        this.manager = manager;
        this.config = config;
    }

    /**
     * Binds to the service; the executor, when given, runs the connection callbacks.
     */
    public void startConnect(String tag, Executor executor) {
        // The state goes to connecting before the bind call. If bindService returns false, nothing
        // will call back, so the state drops straight back to disconnected.
        state = 3;
        if (executor != null) {
            // With an executor, the connection callbacks run on that executor instead of the main
            // thread.
            bound = manager.context.bindService(config.toIntent(), Context.BIND_AUTO_CREATE, executor, this);
        } else {
            bound = manager.context.bindService(config.toIntent(), this, Context.BIND_AUTO_CREATE);
        }
        if (!bound) {
            state = 2;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (manager.connections) {
            service = binder;
            componentName = name;
            state = 1;
            for (BindCallback callback : serviceConnections.values()) {
                callback.onServiceConnected(binder, name);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (manager.connections) {
            service = null;
            // The component name is kept on disconnect; only the binder is cleared.
            componentName = name;
            state = 2;
            for (BindCallback callback : serviceConnections.values()) {
                callback.onServiceDisconnected(name);
            }
        }
    }
}
