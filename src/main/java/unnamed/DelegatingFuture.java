package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class DelegatingFuture {

    /**
     * Completes a future from outside, here with a failure.
     */
    public interface Completer {
        void setException(Throwable throwable);
    }

    /**
     * Schedules the work behind a future, given the completer to report to.
     */
    public interface Resolver {
        ScheduledFuture addCompleter(Completer completer);
    }
}
