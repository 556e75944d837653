/*
 * Runnable that updates a session store's current id and cached record after the store's worker
 * check. With no token it moves to the given id and clears the record, but only if no id is set or
 * the id is the same. With a token it always sets the id and a new cache record of scope, token
 * and expiry.
 */
package unnamed;

public final class UpdateSessionTask implements Runnable {
    public final String token;
    public final String id;
    public final String scope;
    public final long expiresAt;
    public final SessionOwner owner;

    public UpdateSessionTask(SessionOwner owner, String token, String id, String scope, long expiresAt) {
        this.token = token;
        this.id = id;
        this.scope = scope;
        this.expiresAt = expiresAt;
        this.owner = owner;
    }

    @Override
    public final void run() {
        String token = this.token;
        String sessionId = this.id;
        SessionOwner owner = this.owner;
        if (token == null) {
            SessionStore store = owner.store;
            store.getWorker().checkOnWorker();
            // For example, with current id "a", task id "b" and no token, both fields stay
            // unchanged.
            if (store.currentId == null || store.currentId.equals(sessionId)) {
                store.currentId = sessionId;
                store.currentRecord = null;
            }
            return;
        }
        CacheRecord cacheRecord = new CacheRecord(this.scope, token, this.expiresAt);
        SessionStore store = owner.store;
        store.getWorker().checkOnWorker();
        if (store.currentId != null) {
            store.currentId.equals(sessionId);
        }
        store.currentId = sessionId;
        store.currentRecord = cacheRecord;
    }
}
