package unnamed;

/**
 * A Runnable whose work is done in execute().
 */
public abstract class WrappedRunnable implements Runnable {

    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
