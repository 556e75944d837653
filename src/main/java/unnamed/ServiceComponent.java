package unnamed;

/**
 * A component of a ServiceRegistry; it must be initialized before its values are read.
 */
public abstract class ServiceComponent {
    public final ServiceRegistry registry;
    public boolean initialized;

    public ServiceComponent(ServiceRegistry registry) {
        this.registry = registry;
    }

    /**
     * Sets the component up; returns whether it registered anything.
     */
    public abstract boolean onInitialize();

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        initialized = true;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
