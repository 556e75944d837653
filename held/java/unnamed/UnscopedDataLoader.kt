package unnamed

/**
 * Adds nothing to TaskQueue beyond fixing its element type to DelayedTask.
 */
class UnscopedDataLoader : TaskQueue<DelayedTask<*>>()
