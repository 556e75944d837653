package unnamed;

/**
 * Luminance values of an image, row by row or as a whole.
 */
public abstract class BrightnessSource {
    public final int width;
    public final int height;

    public BrightnessSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract byte[] getMatrix();

    public abstract byte[] getRow(int y, byte[] row);

    public boolean isCropSupported() {
        return false;
    }

    public BrightnessSource rotateCounterClockwise() {
        throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
    }
}
