/*
 * Implements FeatureFlags with no members, so it adds no behaviour.
 */
package unnamed;

public final class FeatureFlagsImpl implements FeatureFlags {
}
