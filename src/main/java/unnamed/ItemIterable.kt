package unnamed

/**
 * A source of items that can be iterated.
 */
public interface ItemIterable<out T> {
    /**
     * Returns a source iterator
     */
    public operator fun iterator(): Iterator<T>
}
