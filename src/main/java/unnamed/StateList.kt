package unnamed

/**
 * Marker for the list a [StateHolder] holds.
 */
interface StateList
