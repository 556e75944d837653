package unnamed

/**
 * Marker for handles of a running task.
 */
interface TaskHandle
