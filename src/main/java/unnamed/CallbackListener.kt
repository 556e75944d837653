package unnamed

/**
 * Marker for listeners handed to a [TitledCallback].
 */
interface CallbackListener
