/*
 * A singleton made at class load. Its settings always end up as DefaultSettings.DEFAULT, after
 * three RuntimeState.state calls.
 */
package unnamed;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public final SettingsProvider settings;

    public ConfigHolder() {
        RuntimeState.INSTANCE.state();
        new ExtensionTable();
        RuntimeState.INSTANCE.state();
        Object empty = SharedConstants.EMPTY;
        RuntimeState.INSTANCE.state();
        this.settings = DefaultSettings.DEFAULT;
    }
}
