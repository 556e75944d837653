package unnamed;

/**
 * Something that writes out what it has buffered.
 */
public interface FlushTask {
    void flush();
}
