package unnamed;

/**
 * The value form of a LogEvent session.
 */
public final class SessionValue {

    /**
     * Builds a session; setMask records which primitive fields were set.
     */
    public abstract static class Builder {
        public long timestamp;
        public boolean active;
        public int setMask;
        public LogEvent.Session.Journey journey;

        public abstract LogEvent.Session build();
    }
}
