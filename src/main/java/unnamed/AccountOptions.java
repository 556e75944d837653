package unnamed;

public final class AccountOptions {

    /**
     * Base of the account option sets.
     */
    public static class Base {
    }
}
