package unnamed;

/** The supplier of the extra settings in use; empty until one is set. */
public final class ExtraSettingsHolder {
    public static volatile Supplier<ExtraSettings> SUPPLIER;

    private ExtraSettingsHolder() {
    }
}
