/*
 * Releases one user of a shared service connection. It unbinds and cleans up only once no other
 * users remain.
 */
package unnamed;

public final class ConnectionReleaser extends ReleasableBase {
    public final ServiceConnector connectionManager;

    public ConnectionReleaser(ServiceConnector serviceConnectionManager) {
        this.connectionManager = serviceConnectionManager;
    }

    @Override
    public final void releaseConnection() {
        // All count and service changes happen under the manager's own lock, so a concurrent
        // release cannot unbind while another is deciding.
        synchronized (this.connectionManager.lock) {
            // The decrement runs only when the count is positive. For example, a count of 2 drops
            // to 1 and the connection stays open, while 1 drops to 0 and it unbinds; a count
            // already at 0 or below is left as is and unbinds.
            if (this.connectionManager.connectionCount.get() <= 0 || this.connectionManager.connectionCount.decrementAndGet() <= 0) {
                if (this.connectionManager.service != null) {
                    this.connectionManager.logger.debug("Unbind from service.");
                    ServiceConnector serviceConnectionManager = this.connectionManager;
                    serviceConnectionManager.context.unbindService(serviceConnectionManager.serviceConnection);
                    ServiceConnector serviceConnectionManager2 = this.connectionManager;
                    serviceConnectionManager2.bound = false;
                    serviceConnectionManager2.service = null;
                    serviceConnectionManager2.serviceConnection = null;
                }
                // Cleanup runs whenever the count reaches zero, even when no service was bound.
                this.connectionManager.cleanup();
            } else {
                this.connectionManager.logger.debug("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
