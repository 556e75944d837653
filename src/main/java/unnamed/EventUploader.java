/*
 * Gathers what an upload is built from and keeps it in final fields that the constructor fixes: a
 * platform context, storage for events and for metrics, a scheduler, an executor to run work on, a
 * lock, and separate wall-time and uptime clocks. The class only stores these and does nothing
 * else with them.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Uploads stored events; holds the parts it is built from.
 */
public class EventUploader {
    public final Context context;
    public final Resolver resolver;
    public final EventStorage storage;
    public final UploadScheduler scheduler;
    public final Executor executor;
    public final SyncLock lock;
    public final WallClock wallClock;
    public final UptimeClock uptimeClock;
    public final MetricsStorage metrics;

    public EventUploader(Context context, Resolver resolver, EventStorage storage, UploadScheduler scheduler, Executor executor,
            SyncLock lock, WallClock wallClock, UptimeClock uptimeClock, MetricsStorage metrics) {
        this.context = context;
        this.resolver = resolver;
        this.storage = storage;
        this.scheduler = scheduler;
        this.executor = executor;
        this.lock = lock;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.metrics = metrics;
    }
}
