package unnamed;

/**
 * A flag of type boolean.
 */
public final class BooleanCall extends FlagValue {
    public BooleanCall(QrMatrixParser factory, String name, boolean defaultValue) {
        super(factory, name, defaultValue);
    }
}
