// A small stand-in for the RecyclerView adapter helper library's BaseProviderMultiAdapter,
// written from its callers in this app (getItemType, item providers, provider row clicks).
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list with several row kinds. [getItemType] gives the view type of each item, and the
 * provider registered for that type creates, fills and handles clicks on the row.
 */
abstract class BaseProviderMultiAdapter<T> : BaseQuickAdapter<T, BaseViewHolder>(0) {

    companion object {
        /** Click on a provider row: forwards it to the provider with the item and its position. */
        @JvmStatic
        fun i(
            holder: BaseViewHolder,
            adapter: BaseProviderMultiAdapter<*>,
            provider: BaseItemProvider<*>,
            view: View
        ) {
            var position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            position -= adapter.headerLayoutCount
            @Suppress("UNCHECKED_CAST")
            (provider as BaseItemProvider<Any?>).onClick(holder, view, adapter.data[position], position)
        }
    }

    private val providers = SparseArray<BaseItemProvider<T>>()

    /** The view type of the item at [position] of [data]. */
    protected abstract fun getItemType(data: List<T>, position: Int): Int

    open fun addItemProvider(provider: BaseItemProvider<T>) {
        provider.setAdapter(this)
        providers.put(provider.itemViewType, provider)
    }

    protected fun getItemProvider(viewType: Int): BaseItemProvider<T> =
        providers.get(viewType)
            ?: throw IllegalStateException("No item provider for view type $viewType")

    override fun getDefItemViewType(position: Int): Int = getItemType(data, position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = getItemProvider(viewType)
        provider.context = parent.context
        return provider.onCreateViewHolder(parent, viewType)
    }

    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        if (!viewHolder.itemView.hasOnClickListeners()) {
            val provider = getItemProvider(viewType)
            viewHolder.itemView.setOnClickListener { v -> i(viewHolder, this, provider, v) }
        }
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        getItemProvider(holder.itemViewType).convert(holder, item)
    }
}
