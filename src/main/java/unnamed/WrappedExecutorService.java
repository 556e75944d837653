/*
 * Forwards every ExecutorService call to a wrapped ThreadPoolExecutor, and holds two thread
 * factories. NamedThreadFactory gives each thread a numbered name and catches whatever a task
 * throws. It can also use StrictMode to make any network access on the thread crash the process.
 * Its threads, like those of PriorityThreadFactory, are PriorityThreads running at lowered
 * priority.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class WrappedExecutorService implements ExecutorService {
    public static volatile int activeThreads;
    /**
     * Ten seconds in milliseconds, 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10L);
    public final ThreadPoolExecutor delegate;

    /**
     * DEFAULT is implicitly public static final, so every user shares one instance.
     */
    public interface ThrowableStrategy {
        DefaultThrowableStrategy DEFAULT = new DefaultThrowableStrategy();
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        /**
         * Starts at 0, so the first thread's name ends in "-thread-0".
         */
        public final AtomicInteger threadNumber = new AtomicInteger();
        public final PriorityThreadFactory factory;
        public final String threadName;
        public final DefaultThrowableStrategy uncaughtStrategy;
        /**
         * When true, each thread from this factory installs the network-death policy before it
         * runs its task.
         */
        public final boolean strictMode;

        public NamedThreadFactory(PriorityThreadFactory factory, String threadName, boolean strictMode) {
            DefaultThrowableStrategy strategy = ThrowableStrategy.DEFAULT;
            this.factory = factory;
            this.threadName = threadName;
            this.uncaughtStrategy = strategy;
            this.strictMode = strictMode;
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            Runnable wrapped = new Runnable() {
                @Override
                public final void run() {
                    NamedThreadFactory self = NamedThreadFactory.this;
                    if (self.strictMode) {
                        // Applies to the running thread only; penaltyDeath crashes the whole
                        // process on any network call.
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                    }
                    try {
                        // Anything the runnable throws stops at this catch and is not rethrown, so
                        // the thread's uncaught-exception handler is never reached.
                        runnable.run();
                    } catch (Throwable throwable) {
                        self.uncaughtStrategy.getClass();
                    }
                }
            };
            // Throws NullPointerException here if no base factory was given.
            this.factory.getClass();
            Thread thread = new PriorityThread(wrapped);
            // With threadName "disk", threads get names ending "-disk-thread-0", "-disk-thread-1"
            // and so on; getAndIncrement keeps the numbers unique across concurrent calls.
            thread.setName("glide-" + this.threadName + "-thread-" + this.threadNumber.getAndIncrement());
            return thread;
        }
    }

    public static final class PriorityThreadFactory implements ThreadFactory {
        @Override
        public final Thread newThread(Runnable runnable) {
            // Adds no naming or wrapping beyond PriorityThread's lowered priority.
            return new PriorityThread(runnable);
        }
    }

    public WrappedExecutorService(ThreadPoolExecutor delegate) {
        // The delegate is used as given, so shutting down this wrapper shuts down that pool too.
        this.delegate = delegate;
    }

    /**
     * This method and those below pass straight to the delegate, so its queue, pool sizes and
     * rejection policy decide all behaviour.
     */
    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection, long timeout, TimeUnit unit)
            throws InterruptedException {
        return this.delegate.invokeAll(collection, timeout, unit);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection) throws InterruptedException,
            ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> collection, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, timeout, unit);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        // Returns the tasks the delegate had queued but never started.
        return this.delegate.shutdownNow();
    }

    @Override
    public final <T> Future<T> submit(Callable<T> callable) {
        return this.delegate.submit(callable);
    }

    @Override
    public final Future<?> submit(Runnable runnable) {
        // The returned Future yields null on success.
        return this.delegate.submit(runnable);
    }

    @Override
    public final String toString() {
        // Reports the delegate's state text, not this wrapper's.
        return this.delegate.toString();
    }

    @Override
    public final <T> Future<T> submit(Runnable runnable, T result) {
        // The returned Future yields the given result once the runnable completes.
        return this.delegate.submit(runnable, result);
    }
}
