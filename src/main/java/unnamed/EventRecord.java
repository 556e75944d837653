package unnamed;

/**
 * One event passed to an EventSink.
 */
public class EventRecord {
}
