package unnamed;

/**
 * Told about proximity changes by ProximitySensorListener.
 */
public interface SensorCallback {
}
