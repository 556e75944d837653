package unnamed

/**
 * Holds the thread that an event loop runs on.
 */
internal abstract class ThreadHolder {
    abstract val thread: Thread
}
