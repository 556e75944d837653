/*
 * Wraps a channel connection so that releasing it hands it back to a pool instead of closing it,
 * as long as the pool is open and the connection is still reusable. Reusability combines three
 * checks: the channel is active, its FORCE_DISCARD attribute is not TRUE, and the time since
 * lastUsedMillis is under maxIdleMillis. release first picks up any per-channel idle limit. It
 * then either closes the connection or queues it as idle, records timing in the pool's metrics,
 * and restamps lastUsedMillis. The pool field must be set, and must be a SimpleConnectionPool,
 * before release or discard use it; with no pool set, both fall back to the base behaviour.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PooledConnection<I, O> extends ChannelConnection<I, O> {
    public static final Logger2 LOG;
    public volatile long lastUsedMillis = System.currentTimeMillis();
    /**
     * Idle limit in milliseconds, 30 seconds by default. release replaces it when the channel
     * carries a MAX_IDLE_MILLIS attribute.
     */
    public volatile long maxIdleMillis = 30000;
    public ConnectionPool<I, O> pool;
    public final AtomicBoolean released = new AtomicBoolean();

    static {
        int i = Loggers.LEVEL;
        LOG = Loggers.getLogger(PooledConnection.class.getName());
    }

    public PooledConnection(ChannelContext channelContext, PoolMetrics metrics) {
        super(channelContext, metrics);
    }

    @Override
    public final ResultFuture<Void> release() {
        ResultFuture result;
        // The override is read before isReusable runs, so a per-channel limit already applies to
        // this release decision.
        Long l = (Long) this.context.channel().attr(ChannelAttributes.MAX_IDLE_MILLIS).get();
        if (l != null) {
            this.maxIdleMillis = l.longValue();
        }
        ConnectionPool<I, O> connectionPool = this.pool;
        if (connectionPool != null) {
            SimpleConnectionPool simplePool = (SimpleConnectionPool) connectionPool;
            PoolMetrics metrics = simplePool.metrics;
            long currentTimeMillis = System.currentTimeMillis();
            try {
                metrics.onEvent(PoolEvent.RELEASE_START);
                // A closed pool or a stale connection gets closed, and any other connection joins
                // the idle set. Both paths report RELEASE_SUCCESS with the elapsed milliseconds.
                if (simplePool.closed.get() || !isReusable()) {
                    simplePool.closeConnection(this);
                    metrics.onEventDuration(PoolEvent.RELEASE_SUCCESS, System.currentTimeMillis() - currentTimeMillis);
                    result = ResultFuture.success();
                } else {
                    simplePool.idleConnections.add(this);
                    metrics.onEventDuration(PoolEvent.RELEASE_SUCCESS, System.currentTimeMillis() - currentTimeMillis);
                    result = ResultFuture.success();
                }
            } catch (Throwable th) {
                // An exception from closing or queueing is returned as a failed future rather than
                // thrown to the caller.
                metrics.onEventDuration(PoolEvent.RELEASE_FAILURE, System.currentTimeMillis() - currentTimeMillis);
                result = ResultFuture.failure(th);
            }
            // The stamp is taken after the decision, even on failure, so the idle timer for the
            // next isReusable check starts at the moment of return.
            this.lastUsedMillis = System.currentTimeMillis();
        } else {
            LOG.warn2("Connection pool instance not set in the PooledConnection. Discarding this connection.");
            result = super.release();
        }
        return result;
    }

    @Override
    public final ResultFuture<Void> discard() {
        this.released.compareAndSet(true, false);
        if (!isReusable()) {
            ConnectionPool<I, O> connectionPool = this.pool;
            if (connectionPool == null) {
                LOG.warn2("Connection pool instance not set in the PooledConnection.");
            } else {
                SimpleConnectionPool simplePool = (SimpleConnectionPool) connectionPool;
                // The connection is closed only if it was actually removed from the idle set, so
                // one that is not queued is left to the base discard alone.
                if (simplePool.idleConnections.remove(this)) {
                    simplePool.closeConnection(this);
                }
                ResultFuture.success();
            }
        }
        return super.discard();
    }

    public final ResultFuture<Void> releaseDirect() {
        return super.release();
    }

    public final boolean isReusable() {
        Boolean bool = (Boolean) this.context.channel().attr(ChannelAttributes.FORCE_DISCARD).get();
        // Example with the default limit: a connection last used 10 000 ms ago is reusable if its
        // channel is active and not forced out, while one last used 30 000 ms or more ago is not.
        if (((NetworkChannel) this.context.channel()).isActive() && Boolean.TRUE != bool && System.currentTimeMillis() - this.lastUsedMillis < this.maxIdleMillis) {
            return true;
        }
        return false;
    }
}
