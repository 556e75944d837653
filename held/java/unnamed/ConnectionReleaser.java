package unnamed;

public final class ConnectionReleaser extends ReleasableBase {
    public final ServiceConnectionManager connectionManager;

    public ConnectionReleaser(ServiceConnectionManager serviceConnectionManager) {
        this.connectionManager = serviceConnectionManager;
    }

    @Override
    public final void releaseConnection() {
        synchronized (this.connectionManager.lock) {
            // Unbinds only when the count is already zero or this release drops it to zero.
            // Holding the lock keeps the count check and the unbind together.
            if (this.connectionManager.count.get() <= 0 || this.connectionManager.count.decrementAndGet() <= 0) {
                if (this.connectionManager.binder != null) {
                    this.connectionManager.logger.debug("Unbind from service.");
                    ServiceConnectionManager serviceConnectionManager = this.connectionManager;
                    serviceConnectionManager.context.unbindService(serviceConnectionManager.serviceConnection);
                    ServiceConnectionManager serviceConnectionManager2 = this.connectionManager;
                    serviceConnectionManager2.bound = false;
                    serviceConnectionManager2.binder = null;
                    serviceConnectionManager2.serviceConnection = null;
                }
                // Cleanup runs even when no binder was set.
                this.connectionManager.cleanup();
            } else {
                this.connectionManager.logger.debug("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
