package unnamed

/**
 * Marker for a state flow handed out by a [StateFlowHolder].
 */
interface z62
