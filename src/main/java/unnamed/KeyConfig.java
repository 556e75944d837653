package unnamed;

public final class KeyConfig {

    /**
     * The strength of a key.
     */
    public enum Strength {
        WEAK,
        STRONG
    }
}
