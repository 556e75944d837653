/*
 * Holds a request's tag, force flag and timeout; the constructor takes the timeout as its first
 * argument.
 */
package unnamed;

public final class PendingRequest {
    public final String tag;
    public final boolean force;
    public final long timeoutMillis;

    public PendingRequest(long timeoutMillis, String tag, boolean force) {
        this.tag = tag;
        this.force = force;
        this.timeoutMillis = timeoutMillis;
    }
}
