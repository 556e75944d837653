package unnamed;

/**
 * Holds the task a callback reports to.
 */
public class TaskHolder {
    public final TaskImpl task;

    public TaskHolder(TaskImpl task) {
        this.task = task;
    }
}
