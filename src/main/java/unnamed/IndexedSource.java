package unnamed;

/**
 * A source of elements read by position.
 */
public interface IndexedSource {
    int count();

    Object elementAt(int index);
}
