package unnamed;

/** A scheduler that hands its work to another one. */
public class SettingsProvider extends Scheduler {
    public final rx.Scheduler delegate;

    public SettingsProvider(rx.Scheduler delegate) {
        this.delegate = delegate;
    }

    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }
}
