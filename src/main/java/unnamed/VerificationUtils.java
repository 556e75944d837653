/*
 * Holds one shared logger, created once with a fixed tag.
 */
package unnamed;

public final class VerificationUtils {
    public static final TagLogger LOGGER = new TagLogger("PhoneskyVerificationUtils");
}
