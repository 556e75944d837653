/*
 * Tracks a pending and a current paged list for one adapter and reports the item count from
 * whichever of them is in use. Registered listeners are told about each list change. Construction
 * sets the update callback, makes sure one shared executor exists, and then builds the differ with
 * that executor and the diff callback. The listener list is a copy-on-write list, so listeners can
 * be added or removed while a dispatch is running.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PagedListDiffer<T : Any>(
    adapter: PagedAdapter,
    diffCallback: DiffCallback<T>
) {
    var currentList: PagedItemList<T>? = null

    /**
     * Takes priority over currentList in getSize whenever it is non-null.
     */
    var pendingList: PagedItemList<T>? = null

    var maxScheduledGeneration = 0

    /**
     * Dispatch walks a snapshot of this list, so a listener that adds or removes listeners during
     * its own callback causes no ConcurrentModificationException.
     */
    val listeners = CopyOnWriteArrayList<DifferListener<T>>()



    /**
     * Passes both lists to the wrapped function unchanged, so a plain function can be registered
     * as a listener.
     */
    class DifferListenerAdapter<T>(val adapter: AdapterUpdateFunction) : DifferListener<T> {
        override fun onCurrentListChanged(
            previousList: PagedItemList<T>?,
            currentList: PagedItemList<T>?
        ) {
            adapter.invoke(previousList, currentList)
        }
    }

    interface DifferListener<T> {
        fun onCurrentListChanged(
            previousList: PagedItemList<T>?,
            currentList: PagedItemList<T>?
        )
    }

	val loadStateListener = DifferLoadStateHolder(this)
	@JvmField val differ: androidx.recyclerview.widget.c<T>
	val stateListener = StateSetter(2, loadStateListener, PagedItemList.LoadStateHolder::class.java, "setState", "setState(Landroidx/paging/LoadType;Landroidx/paging/LoadState;)V", 0)
	val combinedLoadStateListeners = CopyOnWriteArrayList<Any?>()
	val loadStateAdapter = DifferListCallback(this)

	@JvmField var updateCallback: ItemUpdateCallback? = null

	init {
		updateCallback = androidx.recyclerview.widget.b(adapter)
		// the diff executor is shared and created lazily on first use
		synchronized(androidx.recyclerview.widget.c.a.a) {
			if (androidx.recyclerview.widget.c.a.b == null) {
				androidx.recyclerview.widget.c.a.b = Executors.newFixedThreadPool(2)
			}
		}
		val executor: ExecutorService? = androidx.recyclerview.widget.c.a.b
		differ = androidx.recyclerview.widget.c<T>(executor, diffCallback)
	}

	/**
	 * The pending list wins even when a current list exists: with 5 pending items and 20 current
	 * items this returns 5, and with neither list it returns 0.
	 */
	fun getSize(): Int {
		val pendingList = pendingList
		if (pendingList != null) {
			return pendingList.storage.size
		}
		val currentList = currentList
			?: return 0
		return currentList.storage.size
	}

	/**
	 * The constructor sets updateCallback, but the field is a public var, so this still throws if
	 * it has since been set to null.
	 */
	fun getUpdateCallback(): ItemUpdateCallback {
		return updateCallback
			?: throw UninitializedPropertyAccessException("lateinit property updateCallback has not been initialized")
	}
	/**
	 * Listeners are called in the order they were registered, on the caller's thread.
	 */
	fun dispatchCurrentListChanged(previousList: PagedItemList<T>?, currentList: PagedItemList<T>?) {
		for (listener in listeners) {
			listener.onCurrentListChanged(previousList, currentList)
		}
	}

}
