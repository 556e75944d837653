package unnamed;

/**
 * The measurement engine: owns the record storage s and runs on one worker thread.
 */
public final class lp3 {
    public final a53 s = new a53();
    public Thread worker;

    /**
     * Throws unless called on the engine's worker thread, once one is set.
     */
    public void d0() {
        if (worker != null && Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /**
     * Throws when the component is missing.
     */
    public static void x(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }
}
