package unnamed;

/** How much of the traffic is logged: DEBUG logs every read and write. */
public enum LogLevel {
    NONE,
    DEBUG
}
