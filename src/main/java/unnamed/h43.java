package unnamed;

/**
 * Provides instances of {@code T}; {@link #b} returns one.
 */
public interface h43<T> {
    T b();
}
