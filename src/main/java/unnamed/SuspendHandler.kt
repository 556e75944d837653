package unnamed

/**
 * Accepts delivered values and lets callers suspend until a result is available.
 */
interface SuspendHandler<T> {
    fun deliver(value: T)
    /**
     * This suspends, so callers must run inside a coroutine.
     */
    suspend fun awaitResult(): T
}
