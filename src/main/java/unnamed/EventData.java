package unnamed;

/**
 * An event to be sent through a transport backend.
 */
public class EventData {
}
