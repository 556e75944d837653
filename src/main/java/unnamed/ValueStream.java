package unnamed;

/**
 * A stream of values of type T.
 */
public interface ValueStream<T> {
}
