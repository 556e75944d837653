package unnamed;

/** Handles an index, such as a notification id. */
public interface IndexCallback {
    void handle(int index);
}
