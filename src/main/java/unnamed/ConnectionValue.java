package unnamed;

/**
 * The value form of a LogEvent connection.
 */
public final class ConnectionValue {

    /**
     * Builds a connection value.
     */
    public abstract static class Builder {
    }
}
