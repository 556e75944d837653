package unnamed;

/**
 * The value form of a LogEvent: its session is read directly, and changed copies come from a
 * Builder.
 */
public abstract class LogEventValue extends LogEvent {
    public Session session;

    /**
     * Builds a LogEventValue; session replaces the event's session.
     */
    public abstract static class Builder {
        public LogEvent.Session session;

        public abstract LogEventValue build();
    }
}
