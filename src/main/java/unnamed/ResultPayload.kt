package unnamed

/**
 * Marker for data passed to a [ResultCallback2].
 */
interface ResultPayload
