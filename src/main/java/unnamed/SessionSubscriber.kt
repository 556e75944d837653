package unnamed

/**
 * A product that wants session events.
 */
internal interface SessionSubscriber {
    fun isEnabled(): Boolean
}
