package unnamed;

/**
 * A set of feature flags.
 */
public interface FeatureFlags {
}
