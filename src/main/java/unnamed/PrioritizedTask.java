/*
 * Future task that can sit in a priority queue. Its order comes from a priority flag and then from
 * an index drawn from a counter shared by all tasks, so tasks of equal priority run in creation
 * order. A failure is logged with the task's description before the future stores it.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask<V> extends FutureTask<V> implements Comparable<Object> {
    public final TaskScheduler engine;
    public final long index;
    public final String description;
    public final boolean priority;

    public PrioritizedTask(TaskScheduler scheduler, Runnable runnable, boolean priority, String name) {
        super(runnable, null);
        // getAndIncrement gives each task its own index; reaching Long.MAX_VALUE is logged as an
        // overflow.
        index = TaskScheduler.TASK_INDEX.getAndIncrement();
        this.engine = scheduler;
        this.description = name;
        this.priority = priority;
        if (index == Long.MAX_VALUE) {
            scheduler.getLog().error.log("Tasks index overflow");
        }
    }

    public PrioritizedTask(TaskScheduler scheduler, Callable callable, boolean priority) {
        super(callable);
        index = TaskScheduler.TASK_INDEX.getAndIncrement();
        this.engine = scheduler;
        this.description = "Task exception on worker thread";
        this.priority = priority;
        if (index == Long.MAX_VALUE) {
            scheduler.getLog().error.log("Tasks index overflow");
        }
    }

    // Priority tasks come first, then tasks are ordered by creation index.
    @Override
    public final int compareTo(Object object) {
        PrioritizedTask<?> other = (PrioritizedTask) object;
        if (this.priority != other.priority) {
            // For example, a priority task compared with a plain one returns -1, so the priority
            // task sorts first whatever the indexes.
            return this.priority ? -1 : 1;
        }
        if (this.index < other.index) {
            return -1;
        } else if (this.index > other.index) {
            return 1;
        } else {
            // Two tasks only share an index if the counter repeats a value; the case is logged and
            // treated as equal.
            engine.getLog().warning.logValue(Long.valueOf(this.index), "Two tasks share the same index. index");
            return 0;
        }
    }

    @Override
    public final void setException(Throwable throwable) {
        // A callable task logs a fixed message here; the exception is then kept for get() to
        // rethrow.
        engine.getLog().error.logValue(throwable, this.description);
        super.setException(throwable);
    }
}
