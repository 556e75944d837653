/*
 * Supplies one FeatureFlagsImpl per supplier: the constructor wraps a new instance in a holder,
 * and get() returns that same object on every call, cast to FeatureFlags.
 */
package unnamed;

public final class FeatureFlagsSupplier implements ObjectSupplier {

  public static final FeatureFlagsSupplier INSTANCE = new FeatureFlagsSupplier();

  public FeatureFlagsSupplier() {
    FeatureFlagsImpl flags = new FeatureFlagsImpl();
    holder = new SupplierUtils.OfInstance<>(flags);
  }

  public final SupplierUtils.OfInstance holder;

  @Override
  public final Object get() {
    return (FeatureFlags) holder.instance;
  }

}
