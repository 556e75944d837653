package unnamed;

/**
 * A flag of type String.
 */
public final class StringCall extends FlagValue {
    public StringCall(QrMatrixParser factory, String name, String defaultValue) {
        super(factory, name, defaultValue);
    }
}
