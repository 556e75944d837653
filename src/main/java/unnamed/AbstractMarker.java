package unnamed;

/**
 * Base of the marker types.
 */
public abstract class AbstractMarker {
}
