package unnamed;

/**
 * Callbacks of a service that uses ServiceHelper.
 */
public interface ServiceCallbacks {
}
