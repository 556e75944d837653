package unnamed

/**
 * Marker for holders of observable state.
 */
interface v31
