package unnamed;

public final class BitmapDescriptors {
    /** Marks a value that has not been set yet. */
    public static final Object UNINITIALIZED = new Object();

    /** Event names mapped by NameMapper, and the names they map to, by position. */
    public static final String[] SOURCE_NAMES = {};
    public static final String[] TARGET_NAMES = {};

    private BitmapDescriptors() {
    }
}
