package unnamed

/**
 * Marker for listeners added to a [ConfigurationListenerRegistry].
 */
interface ChangeListener
