package unnamed;

/**
 * Held by ObjectTracker.
 */
public class TrackerOwner {
}
