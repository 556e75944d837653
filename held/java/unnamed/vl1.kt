/*
 * Turns a callback-based paged source into the suspending loadData contract. Subclasses implement
 * loadInitial, loadBefore and loadAfter and report pages through the callback objects, which
 * resume the suspended caller. A REFRESH load goes to loadInitial with initialLoadSize. PREPEND
 * goes to loadBefore and APPEND to loadAfter, both with pageSize. Each loadData call suspends
 * until its callback resumes the continuation.
 */
package unnamed

import androidx.paging.LoadType
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class PageKeyedSource<Key : Any, Value : Any> : PagedResult<Key, Value>(PagedResult.Type.PAGE_KEYED) {

    abstract fun loadInitial(params: LoadInitialParams<Key>, callback: LoadInitialCallbackImpl<Key, Value>)

    abstract fun loadBefore(params: LoadParams<Key>, callback: LoadCallbackImpl<Key, Value>)

    abstract fun loadAfter(params: LoadParams<Key>, callback: LoadCallbackImpl<Key, Value>)

    /**
     * Keys here identify pages, not items, so a key cannot be derived from a single value and this
     * always throws.
     */
    final override fun getKey(item: Value): Key {
        throw IllegalStateException("Cannot get key by item in pageKeyedDataSource")
    }

    final override suspend fun loadData(params: PagedResult.Params<Key>): PagedResult.LoadResult<Value> {
        return when (params.type) {
            LoadType.REFRESH -> suspendCancellableCoroutine { cont ->
                loadInitial(LoadInitialParams(params.initialLoadSize), LoadInitialCallbackImpl(cont))
            }
            else -> {
                // With no key there is nothing to load in that direction, so an empty result comes
                // back at once and the subclass is not called.
                val key = params.key ?: return PagedResult.LoadResult(emptyList(), null, null, 0, 0)
                val isBefore = params.type == LoadType.PREPEND
                // REFRESH is handled above, so any type other than PREPEND or APPEND fails here
                // with IllegalArgumentException before anything is loaded.
                require(isBefore || params.type == LoadType.APPEND) { "Unsupported type ${params.type}" }
                suspendCancellableCoroutine { cont ->
                    if (isBefore) {
                        // The callback flag is false for the backward load and true for the
                        // forward load below.
                        loadBefore(LoadParams(key, params.pageSize), LoadCallbackImpl(cont, false))
                    } else {
                        loadAfter(LoadParams(key, params.pageSize), LoadCallbackImpl(cont, true))
                    }
                }
            }
        }
    }

    class LoadInitialParams<Key : Any>(
        val requestedLoadSize: Int
    )

    class LoadParams<Key : Any>(
        val key: Key,
        val requestedLoadSize: Int
    )

    abstract class LoadCallbackBase<Key : Any, Value : Any>

    abstract class LoadResultBase<Key : Any, Value : Any>

}
