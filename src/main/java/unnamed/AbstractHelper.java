package unnamed;

/**
 * Base of the platform helpers; kind tells the helper variants apart.
 */
public abstract class AbstractHelper {
    public final int kind;

    public AbstractHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Attaches suppressed to error; this base does nothing.
     */
    public void addSuppressed(Throwable error, Throwable suppressed) {
    }
}
