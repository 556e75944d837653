package unnamed;

/** A result that its producer completes. */
public interface ResultHandler2<V> {
}
