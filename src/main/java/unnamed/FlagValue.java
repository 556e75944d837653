package unnamed;

/**
 * A named flag with a default value; get() gives its current value.
 */
public abstract class FlagValue {
    public final QrMatrixParser factory;
    public final String name;
    public final Object defaultValue;

    public FlagValue(QrMatrixParser factory, String name, Object defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * No flag overrides are stored on this device, so the default value is the current one.
     */
    public Object get() {
        return defaultValue;
    }
}
