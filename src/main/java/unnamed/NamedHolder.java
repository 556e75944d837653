package unnamed;

/** The supplier of the name state in use; empty until one is set. */
public final class NamedHolder {
    public static volatile Supplier<NameState> current;

    private NamedHolder() {
    }
}
