package unnamed

/**
 * The logger a [ResultCallback2] gets: it approves the observer methods a lifecycle adapter calls.
 */
interface ResultPayload {
    /** Whether a lifecycle adapter may call the observer's method of this name. */
    fun approveCall(name: String): Boolean
}
