/*
 * Wraps a string as a script value, compared and hashed by its text alone.
 */
package unnamed;

/**
 * A script string.
 */
public final class StringValue implements ScriptValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash both use only the text, so two values with the same text act as one
        // map key; a null value throws here.
        return other instanceof StringValue && value.equals(((StringValue) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
