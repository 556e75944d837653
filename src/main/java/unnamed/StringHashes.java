/*
 * Returns the standard Java String hashCode; a null text throws NullPointerException.
 */
package unnamed;

public final class StringHashes {

    public static int hash(String text) {
        return text.hashCode();
    }
}
