package unnamed;

/**
 * A transport backend; prepares events before they are stored for sending.
 */
public interface EventBackend {
    EventData prepareEvent(EventData event);
}
