package unnamed

/**
 * Marker for an open database.
 */
interface ui2
