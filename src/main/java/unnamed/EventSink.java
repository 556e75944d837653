/*
 * Consumer interface: each call hands over one event record.
 */
package unnamed;

public interface EventSink {
    void accept(EventRecord eventRecord);
}
