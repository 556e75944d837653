package unnamed

/**
 * Marker for the callback an event handler reports to.
 */
interface EventCallback
