package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Schedules prioritized tasks; TASK_INDEX numbers them in creation order.
 */
public class TaskScheduler {
    public static final AtomicLong TASK_INDEX = new AtomicLong(Long.MIN_VALUE);

    public final MeasurementLogger log;

    public TaskScheduler(MeasurementLogger log) {
        this.log = log;
    }

    public MeasurementLogger getLog() {
        return log;
    }

    /**
     * Reports a task's outcome to its holder.
     */
    public static class TaskCallback {
        public final TaskHolder holder;

        public TaskCallback(TaskHolder holder) {
            this.holder = holder;
        }
    }
}
