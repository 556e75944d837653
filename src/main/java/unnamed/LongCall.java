package unnamed;

/**
 * A flag of type long.
 */
public final class LongCall extends FlagValue {
    public LongCall(QrMatrixParser factory, String name, long defaultValue) {
        super(factory, name, defaultValue);
    }
}
