package unnamed;

/**
 * Null checks for values that must not be null.
 */
public final class vz0 {
    private vz0() {
    }

    /** Checks an expression value; the message names the expression. */
    public static void e(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Checks a parameter value; the message names the parameter. */
    public static void f(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
