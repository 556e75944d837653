package unnamed;

/**
 * A decoded resource: its value, class and size in bytes, and a way to free it.
 */
public interface DecodedResource {
    Object get();

    Class<?> getResourceClass();

    int getSize();

    void recycle();
}
