package unnamed

/**
 * An event passed to EventListener.onEvent.
 */
open class Event
