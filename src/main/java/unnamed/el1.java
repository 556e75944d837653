package unnamed;

/**
 * A value supplied on demand.
 */
public interface el1<T> {
}
