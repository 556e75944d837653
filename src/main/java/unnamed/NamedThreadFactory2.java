/*
 * Thread factory that wraps each task in a RunnableWrapper and names each thread with the prefix
 * plus the next value of the given counter, so with prefix "w" and a counter at 0 the first two
 * threads are "w0" and "w1".
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {

    public final String prefix;
    public final AtomicLong counter;

    public NamedThreadFactory2(String prefix, AtomicLong counter) {
        this.prefix = prefix;
        this.counter = counter;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread created = Executors.defaultThreadFactory().newThread(new RunnableWrapper(r));
        created.setName(prefix + counter.getAndIncrement());
        return created;
    }
}
