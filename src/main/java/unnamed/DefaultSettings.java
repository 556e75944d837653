package unnamed;

/** The default scheduler: RxJava's I/O scheduler, for blocking network work. */
public final class DefaultSettings {
    public static final SettingsProvider DEFAULT = new SettingsProvider(rx.schedulers.Schedulers.io());

    private DefaultSettings() {
    }
}
