package unnamed;

/** The supplier of the default settings in use; empty until one is set. */
public final class DefaultSettingsHolder {
    public static volatile Supplier<DefaultValueSettings> SUPPLIER;

    private DefaultSettingsHolder() {
    }
}
