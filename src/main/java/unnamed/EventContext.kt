package unnamed

/**
 * Marker for the context an event is handled in.
 */
interface EventContext
