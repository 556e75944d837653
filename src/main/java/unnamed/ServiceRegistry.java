package unnamed;

/**
 * Owns the service components.
 */
public class ServiceRegistry {
}
