package unnamed;

/**
 * Maps the values of a stream.
 */
public interface ValueMapper {
}
