package unnamed;

/**
 * Passed to EventUploader.
 */
public class EventStorage {
}
