/*
 * Runs on a ServiceConnectionManager's handler and, for message 0, tears down the connection
 * record keyed by the message object once no callbacks use it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the messages of a ServiceConnectionManager's handler; message 0 drops an idle
 * connection.
 */
public final class ServiceCallback implements Handler.Callback {
    public final ServiceConnectionManager manager;

    public ServiceCallback(ServiceConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 0) {
            // Returning false lets the Handler pass other messages on to its own handleMessage.
            return false;
        }
        // Holds the same lock as the record's connect and disconnect callbacks, so the emptiness
        // check and the removal never interleave with them.
        synchronized (manager.connections) {
            ServiceConnectionRecord record = (ServiceConnectionRecord) manager.connections.get(message.obj);
            // A record that still has callbacks is kept; unbinding also marks it disconnected
            // (state 2).
            if (record != null && record.serviceConnections.isEmpty()) {
                if (record.bound) {
                    manager.context.unbindService(record);
                    record.bound = false;
                    record.state = 2;
                }
                manager.connections.remove(message.obj);
            }
        }
        return true;
    }
}
