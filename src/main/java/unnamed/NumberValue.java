/*
 * Holds a script number as a primitive double, with equality and hashing by value.
 */
package unnamed;

/**
 * A script number; a missing number is held as NaN.
 */
public final class NumberValue implements ScriptValue {
    public final double value;

    public NumberValue(Double value) {
        this.value = value == null ? Double.NaN : value;
    }

    @Override
    public boolean equals(Object other) {
        // Double.compare makes NaN equal to NaN, so two missing numbers match, while 0.0 and -0.0
        // differ.
        return other instanceof NumberValue && Double.compare(value, ((NumberValue) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
