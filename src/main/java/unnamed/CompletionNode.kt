package unnamed

/**
 * Marker used by [Job].
 */
interface CompletionNode
