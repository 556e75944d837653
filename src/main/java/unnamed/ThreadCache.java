package unnamed;

/**
 * Held by ObjectTracker.
 */
public class ThreadCache {
}
