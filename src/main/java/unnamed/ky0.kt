package unnamed

/**
 * Lets data-store initialization tasks update the stored data before the store opens.
 */
interface ky0 {
    suspend fun updateData(transform: suspend (Any) -> Any): Any
}
