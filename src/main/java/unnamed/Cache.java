package unnamed;

/**
 * A flag set that is enabled or not.
 */
public final class Cache implements Enableable {
    public boolean enabled;

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
