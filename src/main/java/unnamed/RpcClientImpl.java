/*
 * Holds a client's settings for one endpoint: channel options, log level, channel initializer,
 * connection factory and pool. shutdown only sets the atomic shutdown flag, and nothing here
 * clears it again.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** A TCP client of [endpoint]; each connect opens a new connection (pool is null: no pooling). */
public final class RpcClientImpl<I, O> implements RpcClient<I, O> {
    public final AtomicBoolean shutdown = new AtomicBoolean(false);
    public final ConnectionPool pool;
    public final RpcClient.Endpoint endpoint;
    public final Map<ChannelOption<?>, Object> options;
    public final LogLevel logLevel;
    public final ChannelInitializer initializer;
    public final NewInstance connectionFactory;

    public RpcClientImpl(RpcClient.Endpoint endpoint, Map<ChannelOption<?>, Object> options, LogLevel logLevel,
                         ChannelInitializer initializer, NewInstance connectionFactory, ConnectionPool pool) {
        this.endpoint = endpoint;
        // The options are copied into a LinkedHashMap, so later changes to the caller's map do not
        // reach this client, and the insertion order is kept.
        this.options = new LinkedHashMap<>(options);
        this.logLevel = logLevel;
        this.initializer = initializer;
        this.connectionFactory = connectionFactory;
        this.pool = pool;
    }

    @Override
    public void shutdown() {
        shutdown.set(true);
    }
}
