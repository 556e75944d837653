package unnamed;

/** One session event as it is sent (see SessionEvents.SESSION_EVENT_ENCODER). */
public final class SessionEvent {
}
