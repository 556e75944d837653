package unnamed

/**
 * Receives values sent to it; [a] may suspend until the value is taken.
 */
interface nt1<T> {
    suspend fun a(value: T)
}
