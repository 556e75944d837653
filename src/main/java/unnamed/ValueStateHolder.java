package unnamed;

/** The supplier of the value state in use; empty until one is set. */
public final class ValueStateHolder {
    public static volatile Supplier<ValueState> current;

    private ValueStateHolder() {
    }
}
