package unnamed;

/**
 * Settings of a provider; mode says how it runs.
 */
public class ProviderSettings {
    public final int kind;
    public Mode mode = Mode.NONE;

    public ProviderSettings(int kind) {
        this.kind = kind;
    }

    public enum Mode {
        NONE
    }
}
