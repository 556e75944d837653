/*
 * A name-keyed registry of session subscribers, locked on the map so that registration and
 * snapshotting can come from any thread.
 */
package unnamed

/**
 * The session subscribers registered by name.
 */
internal object SessionDependencies {
    private val subscribers = LinkedHashMap<String, SessionSubscriber>()

    fun register(name: String, subscriber: SessionSubscriber) {
        synchronized(subscribers) { subscribers[name] = subscriber }
    }

    /**
     * Returns a copy in registration order, so callers iterate without holding the lock.
     * Registering a name again replaces its subscriber in place.
     */
    fun collectSubscribers(): Map<String, SessionSubscriber> =
        synchronized(subscribers) { LinkedHashMap(subscribers) }
}
