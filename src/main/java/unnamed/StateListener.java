package unnamed;

/**
 * Told about state changes by BatteryStateMonitor.
 */
public interface StateListener {
}
