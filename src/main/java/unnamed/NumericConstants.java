/*
 * Holds one int constant, ZERO, assigned 0 when the class is initialized.
 */
package unnamed;

public final class NumericConstants {

    public static final int ZERO;

    static {
        ZERO = 0;
        Math.pow(10.0, 6.0);
    }
}
