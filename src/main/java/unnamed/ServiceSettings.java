package unnamed;

/**
 * The settings of the service runtime.
 */
public class ServiceSettings {
}
