package unnamed;

/**
 * Holds the measurement engine d.
 */
public final class fh3 {
    public final lp3 d;

    public fh3(lp3 d) {
        this.d = d;
    }
}
