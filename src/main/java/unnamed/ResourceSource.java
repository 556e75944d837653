package unnamed;

/**
 * Gives out resources of type ResourceT.
 */
public interface ResourceSource<ResourceT> {
}
