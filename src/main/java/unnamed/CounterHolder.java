package unnamed;

/** The supplier of the counter state in use; empty until one is set. */
public final class CounterHolder {
    public static volatile Supplier<CounterState> current;

    private CounterHolder() {
    }
}
