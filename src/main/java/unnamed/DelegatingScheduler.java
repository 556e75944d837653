package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A scheduler that hands its tasks to a delegate executor.
 */
public class DelegatingScheduler {
    public final ScheduledExecutorService delegate;

    public DelegatingScheduler(ScheduledExecutorService delegate) {
        this.delegate = delegate;
    }
}
