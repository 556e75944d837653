package unnamed;

/**
 * A request for a resource that can be cleared.
 */
public interface ResourceRequest {
    void clear();
}
