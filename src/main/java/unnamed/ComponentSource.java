package unnamed;

/**
 * Gives the component wrapped by a WrappedComponent.
 */
public interface ComponentSource {
}
