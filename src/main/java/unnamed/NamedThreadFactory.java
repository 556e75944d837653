/*
 * Thread factory that wraps each runnable in a ThreadContextRunnable given this factory. It
 * creates the thread with the platform default factory and names it with the prefix and a running
 * number. priority and threadPolicy are kept on the factory, and the wrapper receives the factory
 * itself.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * ThreadFactory that wraps each task and names its threads with a prefix and a running number.
 */
public final class NamedThreadFactory implements ThreadFactory {

  public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

  /**
   * getAndIncrement starts at 0, so the first thread is named "prefix Thread #0", and concurrent
   * calls still get distinct numbers.
   */
  public final AtomicLong threadCount = new AtomicLong();

  public final String namePrefix;
  public final int priority;
  public final StrictMode.ThreadPolicy threadPolicy;

  public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
    this.namePrefix = namePrefix;
    this.priority = priority;
    this.threadPolicy = threadPolicy;
  }

  @Override
  public final Thread newThread(Runnable runnable) {

    // The wrapper, not the raw runnable, is what the new thread runs.
    Runnable wrapped = new ThreadContextRunnable(1, this, runnable);

    Thread thread = DEFAULT_FACTORY.newThread(wrapped);

    Locale root = Locale.ROOT;
    long threadNumber = this.threadCount.getAndIncrement();
    thread.setName(this.namePrefix + " Thread #" + threadNumber);
    return thread;
  }
}
