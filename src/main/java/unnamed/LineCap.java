package unnamed;

/**
 * The cap drawn at a line end: its type, and the bitmap and reference width of a custom cap.
 */
public class LineCap {
    public final int type;
    public final BitmapIcon bitmapIcon;
    public final Float bitmapRefWidth;

    public LineCap(int type, BitmapIcon bitmapIcon, Float bitmapRefWidth) {
        this.type = type;
        this.bitmapIcon = bitmapIcon;
        this.bitmapRefWidth = bitmapRefWidth;
    }

    @Override
    public String toString() {
        return "[Cap: type=" + type + "]";
    }
}
