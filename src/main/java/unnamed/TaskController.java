package unnamed;

public final class TaskController {

    /**
     * A task with its last result.
     */
    public static final class Task {
        public TaskResult result;
    }

    /**
     * The state kept for one task.
     */
    public static final class TaskState {
        public final Task task;

        public TaskState(Task task) {
            this.task = task;
        }
    }
}
