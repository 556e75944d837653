// A small stand-in for the RecyclerView adapter helper library's BaseItemProvider, written from
// its callers in this app (providers registered on BaseNodeAdapter, provider row clicks).
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

/** Creates and fills the rows of one view type of a BaseProviderMultiAdapter. */
abstract class BaseItemProvider<T> {

    /** The context of the list; set before the provider creates its first row. */
    lateinit var context: Context
        internal set

    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null

    /** The view type this provider serves; must match the adapter's getItemType. */
    abstract val itemViewType: Int

    abstract val layoutId: Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    /** Called when a row of this provider is clicked; [position] is the data position. */
    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    fun getAdapter(): BaseProviderMultiAdapter<T>? = adapterRef?.get()

    internal fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        adapterRef = WeakReference(adapter)
    }
}
