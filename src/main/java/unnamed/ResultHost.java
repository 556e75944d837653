package unnamed;

public final class ResultHost {

    /**
     * Receives a task's result.
     */
    public interface Callback {
        void deliver(TaskResult result);
    }
}
