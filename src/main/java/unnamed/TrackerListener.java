package unnamed;

/**
 * Held by ObjectTracker.
 */
public class TrackerListener {
}
