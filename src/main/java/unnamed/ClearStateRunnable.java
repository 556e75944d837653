/*
 * Action that, when called, replaces the owner task's result with a fresh TaskResult and drops any
 * earlier one.
 */
package unnamed;

public final class ClearStateRunnable implements Action {
    public final TaskController.TaskState owner;

    public ClearStateRunnable(TaskController.TaskState owner) {
        this.owner = owner;
    }

    @Override
    public final void call() {
        this.owner.task.result = new TaskResult();
    }
}
