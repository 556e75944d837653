package unnamed;

/**
 * Null checks for values that must not be null.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** Checks an expression value; the message names the expression. */
    public static void e(Object value, String expression) {
        vz0.e(value, expression);
    }

    /** Checks a parameter value; the message names the parameter. */
    public static void f(Object value, String paramName) {
        vz0.f(value, paramName);
    }
}
