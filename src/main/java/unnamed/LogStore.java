package unnamed;

/**
 * Stores log lines, each with an id.
 */
public interface LogStore {
    void close();

    String readLog();

    void write(long id, String message);
}
