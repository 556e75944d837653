/*
 * Exposes a paged list as observable data that starts as an empty initial list and is replaced
 * after each successful refresh. Becoming active calls invalidate. On fetchDispatcher, invalidate
 * moves the invalidation callback from the current list's source to a new source from the factory,
 * reports a loading refresh on notifyDispatcher, and loads a refresh page from a snapshot of the
 * current list. A page becomes a new LoadedPagedList that is stored in currentList and posted,
 * while an error is reported as the refresh load state.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class LivePagedList<Key: Any, Value: Any>(
    private val config: PagedList.Config,
    private val pagingSourceFactory: () -> CacheBuilder<Key, Value>,
    private val notifyDispatcher: CoroutineDispatcher,
    private val fetchDispatcher: CoroutineDispatcher,
) : LiveData<PagedList<Value>>(
    InitialPagedList(
        WrappedReceiverChannel(notifyDispatcher, EmptyDataSource()),
        GlobalScope,
        notifyDispatcher,
        fetchDispatcher,
        config,
        CacheBuilder.LoadResult.Page.empty(),
        null
    )
) {
    /**
     * Holds the latest refresh job; while it is non-null, only a forced invalidate starts another
     * one.
     */
    private var invalidateJob: Job? = null

    private val scope = GlobalScope

    private val invalidateCallback = ReceiverChannel(this)

    private val refreshRetryRunnable = RefreshRetryRunnable(this)

    /**
     * Starts as the empty initial list passed to the constructor; each successful refresh replaces
     * it, and the next refresh reads its source and snapshot.
     */
    var currentList: PagedList<Value> = value!!

    override fun onActive() {
        invalidate(false)
    }

    fun invalidate(force: Boolean) {
        if (invalidateJob == null || force) {
            // Cancels the previous refresh before the new job takes its place in invalidateJob.
            invalidateJob?.cancel()

            invalidateJob = scope.launch(fetchDispatcher) {
                var sourcePagingSource = currentList.pagingSource
                // Moves invalidateCallback off the outgoing source and onto the new one, so each
                // refresh leaves it registered with only the newest source.
                sourcePagingSource.removeInvalidatedCallback(invalidateCallback)

                val pagingSource = pagingSourceFactory()
                sourcePagingSource = pagingSource
                sourcePagingSource.addInvalidatedCallback(invalidateCallback)

                if (sourcePagingSource is WrappedReceiverChannel) {
                    // A page size other than the unset marker must not be overwritten
                    val pageSize = sourcePagingSource.pageSize
                    // Int.MIN_VALUE marks an unset size. Accepting the configured size lets a repeated refresh
                    // pass, and any other size throws IllegalStateException.
                    check(pageSize == Int.MIN_VALUE || pageSize == config.pageSize) {
                        "Page size is already set to ${sourcePagingSource.pageSize}."
                    }
                    sourcePagingSource.pageSize = config.pageSize
                }

                withContext(notifyDispatcher) {
                    currentList.onLoadStateChanged(LoadType.REFRESH, LoadState.Loading)
                }

                // One snapshot of the current list feeds both the refresh params and the new list.
                val snapshot = currentList.snapshot()
                val params = CacheBuilder.LoadParams.Refresh(snapshot, config.prefetchDistance)

                when (val result = pagingSource.load(params)) {
                    is CacheBuilder.LoadResult.Error -> {
                        currentList.onLoadStateChanged(LoadType.REFRESH, LoadState.Error(result.throwable))
                    }
                    is CacheBuilder.LoadResult.Page -> {
                        val loadedPage: CacheBuilder.LoadResult.Page<Key, Value>? = result
                        val initialPage = loadedPage ?: runBlocking {
                            pagingSource.load(
                                CacheBuilder.LoadParams.Refresh(snapshot, config.prefetchDistance)
                            )
                        } as CacheBuilder.LoadResult.Page<Key, Value>

                        val newPagedList = LoadedPagedList(
                            pagingSource,
                            scope,
                            notifyDispatcher,
                            fetchDispatcher,
                            config,
                            initialPage,
                            snapshot
                        )
                        currentList = newPagedList
                        postValue(newPagedList)
                    }
                    else -> Unit
                }
            }
        }

    }
}
