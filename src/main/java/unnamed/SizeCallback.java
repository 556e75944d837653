package unnamed;

/**
 * Told the size of a target once it is known.
 */
public interface SizeCallback {
    void onSizeKnown(int width, int height);
}
