package unnamed;

/** Unit under the short name that some listeners return. */
public final class qq2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private qq2() {
    }
}
