package unnamed;

/**
 * A bitmap image held through its wrapper.
 */
public class BitmapIcon {
    public final ObjectWrapper wrapper;

    public BitmapIcon(ObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
