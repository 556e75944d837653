package unnamed;

/**
 * A resource given by an f12 decoder.
 */
public interface a12 {
}
