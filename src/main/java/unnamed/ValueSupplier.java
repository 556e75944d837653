package unnamed;

/**
 * Supplies one value on each get().
 */
public interface ValueSupplier extends Supplier<Object> {
}
