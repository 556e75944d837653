package unnamed;

/**
 * Releases a connection when its users are done.
 */
public abstract class ReleasableBase {
    public abstract void releaseConnection();
}
