package unnamed;

/**
 * An action run with one value.
 */
public interface ValueAction {
    void call(Object value);
}
