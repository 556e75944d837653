package unnamed;

/**
 * Base of the small tasks posted to executors.
 */
public abstract class BaseTask implements Runnable {
    public BaseTask() {
    }
}
