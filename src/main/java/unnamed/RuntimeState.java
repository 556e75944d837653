package unnamed;

/** Whether the scheduler set-up has run. */
public final class RuntimeState {
    public static final RuntimeState INSTANCE = new RuntimeState();

    private boolean started;

    public synchronized boolean state() {
        boolean was = started;
        started = true;
        return was;
    }
}
