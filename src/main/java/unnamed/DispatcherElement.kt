package unnamed

/**
 * Marker for context elements that carry a dispatcher.
 */
interface DispatcherElement
