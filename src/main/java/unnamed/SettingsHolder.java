package unnamed;

/** The supplier of the settings snapshot in use; empty until one is set. */
public final class SettingsHolder {
    public static volatile Supplier<SettingsSnapshot> current;

    private SettingsHolder() {
    }
}
