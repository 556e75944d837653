/*
 * Pairs the receiver that saw the battery change with whether the device was unplugged; both
 * fields are final and set once at construction.
 */
package unnamed;

/**
 * One battery change posted by BatteryStateMonitor's receiver.
 */
public final class BatteryUpdate implements Runnable {
    public final BatteryStateMonitor.BatteryReceiver receiver;
    public final boolean unplugged;

    public BatteryUpdate(BatteryStateMonitor.BatteryReceiver receiver, boolean unplugged) {
        this.receiver = receiver;
        this.unplugged = unplugged;
    }

    @Override
    public void run() {
    }
}
