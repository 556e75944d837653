package unnamed;

/**
 * A width and height in pixels.
 */
public final class FrameSize {
    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Scales this size, keeping its aspect ratio, to the smallest size that covers the other one.
     */
    public FrameSize scaleTo(FrameSize other) {
        if (width * other.height >= other.width * height) {
            return new FrameSize(width * other.height / height, other.height);
        }
        return new FrameSize(other.width, height * other.width / width);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
