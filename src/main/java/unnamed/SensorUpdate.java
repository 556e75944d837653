package unnamed;

/**
 * One proximity reading posted by ProximitySensorListener: near or far.
 */
public final class SensorUpdate implements Runnable {
    public final ProximitySensorListener listener;
    public final boolean near;

    public SensorUpdate(ProximitySensorListener listener, boolean near) {
        this.listener = listener;
        this.near = near;
    }

    @Override
    public void run() {
    }
}
