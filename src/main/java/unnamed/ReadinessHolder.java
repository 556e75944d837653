package unnamed;

/** The supplier of the readiness state in use; empty until one is set. */
public final class ReadinessHolder {
    public static volatile Supplier<ReadinessState> current;

    private ReadinessHolder() {
    }
}
