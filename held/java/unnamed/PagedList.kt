/*
 * Presents items held in a PagingStorage as a java.util list: get and size read straight from
 * storage. accessIndex checks an index, records its position among the loaded items, then asks the
 * subclass to load around it. Insert and remove notices go to callbacks held through weak
 * references, so registering does not keep a callback alive. LoadStateHolder forwards a load state
 * only when it changes for that load type.
 */
package unnamed

import java.lang.ref.WeakReference
import java.util.AbstractList

/**
 * List whose items are kept in paged storage and loaded from a paging source.
 *
 * T -> Value type of items in PagedList
 */
abstract class PagedList<T : Any> internal constructor(
    private val pagingSource: CacheBuilder<*, T>,
    internal val  coroutineScope: CoroutineDispatchersHolder,
    internal val notifyDispatcher: Dispatcher,
    internal  val storage: PagingStorage<T>,
    val config: Config
) : AbstractList<T>() {

    /**
     * Derived from the page size: a page size of 20 gives 20 * 2 + 30 = 70.
     */
    private val maxSize = config.pageSize * 2 + 30
    /**
     * Entries whose referent has been collected are skipped during dispatch and pruned on the next
     * addCallback.
     */
    private val callbacks = ArrayList<WeakReference<PagedListCallback>>()
    internal val loadTasks = ArrayList<Any>()
    internal abstract fun setLoadStateListener(callback: (LoadType, LoadState) -> Unit)
    internal abstract fun snapshot(): Any?

    abstract fun computeContiguous(): Boolean

    internal abstract fun loadAroundIndex(index: Int)

    /**
     * There is no duplicate check, so adding the same callback twice notifies it twice.
     */
    fun addCallback(callback: PagedListCallback) {
        // Drop callbacks that have already been garbage collected
        callbacks.removeAll { it.get() == null }
        callbacks.add(WeakReference(callback))
    }

    override fun get(index: Int): T {
        return storage[index]
    }

    open fun getPagingSource(): CacheBuilder<*, T> = pagingSource

    open fun isContiguous(): Boolean = computeContiguous()

    fun accessIndex(index: Int) {
        if (index < 0 || index >= storage.size) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${storage.size}")
        }
        // Converts to a storage-local index clamped to the loaded items: with 10 placeholders
        // before and 5 stored, index 12 gives 2, index 20 gives 4 and index 3 gives 0; an empty
        // storage also yields 0.
        storage.lastLoadAroundLocalIndex = (index - storage.placeholdersBefore).coerceAtMost(storage.storageCount - 1).coerceAtLeast(0)
        // The subclass receives the absolute index, not the local one.
        loadAroundIndex(index)
    }

    internal fun dispatchInserted(position: Int, count: Int) {
        if (count == 0) return

        // Iterates a copy, so callbacks added during dispatch do not disturb the loop.
        callbacks.toList().forEach { it.get()?.onInserted(position, count) }
    }

    override val size: Int
        get() = storage.size

    internal fun dispatchRemoved(position: Int, count: Int) {
        if (count == 0) return
        callbacks.toList().forEach { it.get()?.onRemoved(position, count) }
    }

    internal open fun onLoadStateChanged(type: LoadType, state: LoadState.Error) {
    }

    companion object {
        const val START = 0
    }

    internal abstract class LoadStateHolder {
        private var refreshState: LoadState = LoadState.NotLoading.Complete
        private var prependState: LoadState = LoadState.NotLoading.Complete
        private var appendState: LoadState = LoadState.NotLoading.Complete

        internal fun setLoadState(type: LoadType, state: LoadState) {
            when (type) {
                LoadType.REFRESH -> {
                    // An equal state returns early, so only changes are dispatched; every state
                    // starts as Complete, so an initial Complete is never sent.
                    if (refreshState == state) return
                    refreshState = state
                }
                LoadType.PREPEND -> {
                    if (prependState == state) return
                    prependState = state
                }
                LoadType.APPEND -> {
                    if (appendState == state) return
                    appendState = state
                }
            }
            dispatchLoadState(type, state)
        }

        internal abstract fun dispatchLoadState(type: LoadType, state: LoadState)
    }

    abstract class PagedListCallback {

        abstract fun onInserted(position: Int, count: Int)


        abstract fun onRemoved(position: Int, count: Int)

        abstract fun onChanged(position: Int, count: Int)
    }

    class Config(val pageSize: Int, val prefetchDistance: Int) {
        class Builder {
            var pageSize: Int = 0
            var prefetchDistance: Int = 0
        }
    }
}
