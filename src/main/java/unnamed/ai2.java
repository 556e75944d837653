package unnamed;

/**
 * An observer of a stream.
 */
public interface ai2 {
}
