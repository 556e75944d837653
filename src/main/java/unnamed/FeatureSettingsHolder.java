package unnamed;

/** The supplier of the feature settings in use; empty until one is set. */
public final class FeatureSettingsHolder {
    public static volatile Supplier<FeatureSettings> SUPPLIER;

    private FeatureSettingsHolder() {
    }
}
