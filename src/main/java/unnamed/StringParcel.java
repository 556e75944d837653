package unnamed;

/**
 * Holds the string read by ParcelableStringCreator.
 */
public class StringParcel {
    public final String value;

    public StringParcel(String value) {
        this.value = value;
    }
}
