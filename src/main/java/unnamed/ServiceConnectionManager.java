/*
 * Shares service bindings by ConnectionConfig, mapping each config to one ServiceConnectionRecord
 * that holds every callback bound to it. Depending on the record's state, bind starts a
 * connection, reports an existing one at once, or restarts one. The connections map is guarded by
 * synchronizing on it.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionManager extends AbstractHelper
{
    public final Context context;
    public volatile ServiceHandler handler;
    public final ApiAvailability availability;
    public final long bindTimeoutMs;
    public final long maxBindTimeoutMs;

    @GuardedBy("connectionStatus")
    public final HashMap connections = new HashMap();

    public ServiceConnectionManager(Context context, Looper looper)
    {
        super(0);
        ServiceCallback callback = new ServiceCallback(this);
        // Only the application context is kept, so the manager holds no reference to an Activity
        // passed in.
        this.context = context.getApplicationContext();
        ServiceHandler serviceHandler = new ServiceHandler(looper, callback);
        Looper.getMainLooper();
        this.handler = serviceHandler;
        this.availability = ApiAvailability.getInstance();
        // Bind timeouts are 5 seconds, with a ceiling of 5 minutes.
        this.bindTimeoutMs = 5000L;
        this.maxBindTimeoutMs = 300000L;
    }

    public final boolean bind(ConnectionConfig config, BindCallback callback, String str, Executor executor)
    {
        synchronized (this.connections) {
            ServiceConnectionRecord record = (ServiceConnectionRecord) this.connections.get(config);
            if (executor == null) {
                executor = null;
            }
            if (record == null) {
                record = new ServiceConnectionRecord(this, config);
                record.serviceConnections.put(callback, callback);
                record.startConnect(str, executor);
                this.connections.put(config, record);
            } else {
                // Cancels any pending what 0 message queued for this config before the record is
                // reused.
                this.handler.removeMessages(0, config);
                // Binding the same callback twice to one config throws.
                if (record.serviceConnections.containsKey(callback)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=".concat(config.toString()));
                }
                record.serviceConnections.put(callback, callback);
                int i = record.state;
                // State 1 delivers the stored service and component name at once, and state 2
                // starts connecting again. Any other state only registers the callback.
                if (i == 1) {
                    callback.onServiceConnected(record.service, record.componentName);
                } else if (i == 2) {
                    record.startConnect(str, executor);
                }
            }
            return record.bound;
        }
    }
}
