/*
 * Wraps a script boolean as an immutable value compared by content.
 */
package unnamed;

/**
 * A script boolean; a missing boolean is held as false.
 */
public final class BooleanValue implements ScriptValue {
    public final boolean value;

    public BooleanValue(Boolean value) {
        // A null Boolean is unboxed only after the null check, so it yields false rather than a
        // NullPointerException.
        this.value = value != null && value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BooleanValue && value == ((BooleanValue) other).value;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
