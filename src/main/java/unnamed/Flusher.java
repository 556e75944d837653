/*
 * Single-method hook for flushing pending work; it takes and returns nothing.
 */
package unnamed;

public interface Flusher {
    void flush();
}
