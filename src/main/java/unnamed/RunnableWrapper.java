/*
 * Adapts a plain Runnable to WrappedRunnable by running it from execute.
 */
package unnamed;

public final class RunnableWrapper extends WrappedRunnable {

    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        runnable.run();
    }
}
