package unnamed;

public final class SharedConstants {
    /** A shared placeholder value. */
    public static final Object EMPTY = new Object();

    private SharedConstants() {
    }
}
