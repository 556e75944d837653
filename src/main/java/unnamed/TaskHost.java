package unnamed;

import android.content.Context;

/**
 * The owner of posted tasks: runs them, reports failures, and gives its dispatcher, logger and
 * context.
 */
public interface TaskHost {
    void runTask();

    void fail(Throwable throwable);

    Object getDispatcher();

    MeasurementLogger getLogger();

    Context getContext();
}
