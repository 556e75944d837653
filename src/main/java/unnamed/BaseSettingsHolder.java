package unnamed;

/** The supplier of the base settings in use; empty until one is set. */
public final class BaseSettingsHolder {
    public static volatile Supplier<BaseSettings> SUPPLIER;

    private BaseSettingsHolder() {
    }
}
