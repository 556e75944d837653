package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes events to its delegate; while the delegate is still a PendingSink they are also kept in
 * pending (see MultiListener2.accept).
 */
public final class EventRelay {
    public EventSink delegate = new PendingSink();
    public final List<EventRecord> pending = new ArrayList<>();
}
