package unnamed

/**
 * Marker for holders of a declaration.
 */
interface BaseHolder
