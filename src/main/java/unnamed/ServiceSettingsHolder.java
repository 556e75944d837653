package unnamed;

/** The supplier of the service settings in use; empty until one is set. */
public final class ServiceSettingsHolder {
    public static volatile Supplier<ServiceValueSettings> SUPPLIER;

    private ServiceSettingsHolder() {
    }
}
