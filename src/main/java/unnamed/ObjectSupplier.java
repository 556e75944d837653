package unnamed;

/**
 * Supplies one object on each get().
 */
public interface ObjectSupplier {
    Object get();
}
