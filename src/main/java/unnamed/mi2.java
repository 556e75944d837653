package unnamed;

/**
 * An optional value.
 */
public abstract class mi2<T> {
}
