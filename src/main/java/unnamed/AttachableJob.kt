package unnamed

/**
 * Marker used by [Job].
 */
interface AttachableJob
