package unnamed;

/**
 * An SMS API feature: its version and name.
 */
public final class SmsFeature {
    public final long version;
    public final String name;

    public SmsFeature(long version, String name) {
        this.version = version;
        this.name = name;
    }
}
