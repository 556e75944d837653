/*
 * Builds an EventUploader for dependency injection: get() takes the Context held by the module,
 * pulls one value from each injected provider, and adds a new WallClock and UptimeClock. The
 * constructor only stores the providers, so nothing is resolved until get() runs, and every call
 * to get() builds a fresh uploader with fresh clocks.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class EventUploaderFactory implements InjectFactory {

  public final InstanceHolder module;
  public final Provider<Resolver> contextProvider;
  public final Provider<EventStorage> storageProvider;
  public final ValueSupplier clockProvider;
  public final Provider<Executor> executorProvider;
  public final Provider<SyncLock> lockProvider;
  public final Provider<MetricsStorage> metricsProvider;

  public EventUploaderFactory(
      InstanceHolder module,
      Provider contextProvider,
      Provider storageProvider,
      ValueSupplier clockProvider,
      Provider executorProvider,
      Provider lockProvider,
      Provider metricsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
    this.executorProvider = executorProvider;
    this.lockProvider = lockProvider;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) module.instance;
    Resolver transformFactory = contextProvider.get();
    EventStorage clock = storageProvider.get();
    // The supplier is untyped, so its value is cast to UploadScheduler here; a value of any other
    // type fails with ClassCastException.
    UploadScheduler generator = (UploadScheduler) clockProvider.get();
    Executor backgroundExecutor = executorProvider.get();
    SyncLock repository = lockProvider.get();
    // Both clocks are created inside get(), so no two uploaders built here receive the same clock
    // instances.
    WallClock triggerLimiter = new WallClock(19);
    UptimeClock tableLogger = new UptimeClock(13, (byte) 0);
    MetricsStorage scheduler = metricsProvider.get();
    return new EventUploader(context, transformFactory, clock, generator, backgroundExecutor, repository, triggerLimiter, tableLogger, scheduler);
  }

}
