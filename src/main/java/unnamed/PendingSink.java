package unnamed;

/** Stands in for a sink that is not there yet; it drops what it is given (see EventRelay). */
public final class PendingSink implements EventSink {
    @Override
    public void accept(EventRecord eventRecord) {
    }
}
