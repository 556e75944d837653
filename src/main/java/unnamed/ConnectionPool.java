package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Connections of a client handed out again; a pool opens them through [client]. */
public final class ConnectionPool {
    public final AtomicBoolean shutdown = new AtomicBoolean(false);
    public final RpcClientImpl<?, ?> client;

    public ConnectionPool(RpcClientImpl<?, ?> client) {
        this.client = client;
    }
}
