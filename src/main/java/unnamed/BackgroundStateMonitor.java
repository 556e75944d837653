package unnamed;

public final class BackgroundStateMonitor {

    /**
     * Told when the app moves between foreground and background.
     */
    public interface Callback {
        void onStateChanged(boolean inBackground);
    }
}
