package unnamed;

/**
 * Owns a session store.
 */
public class SessionOwner {
    public final SessionStore store;

    public SessionOwner(SessionStore store) {
        this.store = store;
    }
}
