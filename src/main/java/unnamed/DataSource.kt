/*
 * Declares a collectable data stream plus a suspending fetch that takes a cache-updating callback.
 */
package unnamed

internal interface DataSource<T : Any> {
    val data: CollectableFlow<T>
    suspend fun fetch(updateCache: suspend (T) -> T)
}
