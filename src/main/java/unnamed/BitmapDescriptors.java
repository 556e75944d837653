package unnamed;

public final class BitmapDescriptors {
    /** Marks a value that has not been set yet. */
    public static final Object UNINITIALIZED = new Object();

    private BitmapDescriptors() {
    }
}
