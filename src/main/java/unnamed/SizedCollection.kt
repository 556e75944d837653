package unnamed

/**
 * Marker for collections that compute their size.
 */
interface SizedCollection
