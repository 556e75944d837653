// A small stand-in for the RecyclerView adapter helper library's BaseQuickAdapter, written from
// its callers in this app (convert, data, setNewInstance/setList/addData, getItem(Position),
// header/footer/empty views, item clicks, loadMoreModule, recyclerView).
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

/**
 * A RecyclerView adapter over a list of items of type T. Each item row is inflated from
 * [layoutResId] and filled by [convert]. Around the items it can show one header row and one
 * footer row (each a LinearLayout holding any number of views), an empty view in place of
 * everything while the list is empty, and a load-more row when the subclass implements
 * LoadMoreModule.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    private val layoutResId: Int
) : RecyclerView.Adapter<VH>() {

    companion object {
        const val HEADER_VIEW = 0x10000111
        const val LOAD_MORE_VIEW = 0x10000222
        const val FOOTER_VIEW = 0x10000333
        const val EMPTY_VIEW = 0x10000555

        /** Item click on a row: forwards the data position to [setOnItemClick]. */
        @JvmStatic
        fun e(holder: BaseViewHolder, adapter: BaseQuickAdapter<*, *>, view: View) {
            var position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            position -= adapter.headerLayoutCount
            adapter.setOnItemClick(view, position)
        }
    }

    /** The items shown; a caller that changes it directly must notify the adapter itself. */
    var data: MutableList<T> = ArrayList()
        internal set

    private var headerLayout: LinearLayout? = null
    private var footerLayout: LinearLayout? = null
    private var emptyLayout: FrameLayout? = null
    private var pendingEmptyLayoutId = 0
    private var onItemClickListener: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null

    /** The RecyclerView this adapter is attached to, or null. */
    var recyclerViewOrNull: RecyclerView? = null
        private set

    /** The RecyclerView this adapter is attached to; throws when it is not attached. */
    val recyclerView: RecyclerView
        get() = checkNotNull(recyclerViewOrNull) { "The adapter is not attached to a RecyclerView" }

    private val loadMoreModuleOrNull: BaseLoadMoreModule? =
        if (this is LoadMoreModule) this.addLoadMoreModule(this) else null

    /** Paging helper; only adapters that implement LoadMoreModule have one. */
    val loadMoreModule: BaseLoadMoreModule
        get() = checkNotNull(loadMoreModuleOrNull) {
            "${javaClass.simpleName} does not implement LoadMoreModule"
        }

    /** Fills one item row. */
    protected abstract fun convert(holder: VH, item: T)

    // ---------------------------------------------------------------- data

    open fun getItem(position: Int): T = data[position]

    /** Index of [item] in data, or -1. */
    open fun getItemPosition(item: T?): Int =
        if (item != null && data.isNotEmpty()) data.indexOf(item) else -1

    /** Shows [list] itself (a copy if it cannot be changed in place) instead of the old items. */
    open fun setNewInstance(list: List<T>?) {
        if (list != null && list === data) return
        data = asMutable(list)
        loadMoreModuleOrNull?.reset()
        notifyDataSetChanged()
    }

    /** Replaces the items with the contents of [list]. */
    open fun setList(list: Collection<T>?) {
        if (list !== data) {
            data = ArrayList(list ?: emptyList())
        }
        loadMoreModuleOrNull?.reset()
        notifyDataSetChanged()
    }

    /** Removes [item] from the list, when present. */
    open fun remove(item: T) {
        val index = data.indexOf(item)
        if (index < 0) return
        data.removeAt(index)
        notifyItemRemoved(headerLayoutCount + index)
    }

    /** Appends [newData] after the current items. */
    open fun addData(newData: Collection<T>) {
        if (newData.isEmpty()) return
        val wasEmpty = data.isEmpty()
        if (data !is java.util.ArrayList<*> && data !is java.util.LinkedList<*>) data = ArrayList(data)
        data.addAll(newData)
        if (wasEmpty) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(headerLayoutCount + data.size - newData.size, newData.size)
        }
    }

    private fun asMutable(list: List<T>?): MutableList<T> = when (list) {
        null -> ArrayList()
        is java.util.ArrayList<*>, is java.util.LinkedList<*> -> list as MutableList<T>
        else -> ArrayList(list)
    }

    // ---------------------------------------------------------------- header / footer / empty

    fun hasHeaderLayout(): Boolean = (headerLayout?.childCount ?: 0) > 0

    fun hasFooterLayout(): Boolean = (footerLayout?.childCount ?: 0) > 0

    val headerLayoutCount: Int
        get() = if (hasHeaderLayout()) 1 else 0

    val footerLayoutCount: Int
        get() = if (hasFooterLayout()) 1 else 0

    /** Adds [view] at the end of the header row; returns its index there. */
    fun addHeaderView(view: View): Int {
        val layout = headerLayout ?: newRowLayout(view).also { headerLayout = it }
        detach(view)
        layout.addView(view)
        if (layout.childCount == 1) rowAdded(0)
        return layout.childCount - 1
    }

    /** Replaces the first header view with [view], or adds it when there is none. */
    fun setHeaderView(view: View): Int {
        val layout = headerLayout
        if (layout == null || layout.childCount == 0) return addHeaderView(view)
        detach(view)
        layout.removeViewAt(0)
        layout.addView(view, 0)
        return 0
    }

    fun removeAllHeaderView() {
        val layout = headerLayout ?: return
        if (layout.childCount == 0) return
        layout.removeAllViews()
        rowRemoved(0)
    }

    /** Adds [view] at the end of the footer row; returns its index there. */
    fun addFooterView(view: View): Int {
        val layout = footerLayout ?: newRowLayout(view).also { footerLayout = it }
        detach(view)
        layout.addView(view)
        if (layout.childCount == 1) rowAdded(headerLayoutCount + data.size)
        return layout.childCount - 1
    }

    /** Replaces the first footer view with [view], or adds it when there is none. */
    fun setFooterView(view: View): Int {
        val layout = footerLayout
        if (layout == null || layout.childCount == 0) return addFooterView(view)
        detach(view)
        layout.removeViewAt(0)
        layout.addView(view, 0)
        return 0
    }

    fun removeFooterView(view: View) {
        val layout = footerLayout ?: return
        if (view.parent !== layout) return
        layout.removeView(view)
        if (layout.childCount == 0) rowRemoved(headerLayoutCount + data.size)
    }

    fun removeAllFooterView() {
        val layout = footerLayout ?: return
        if (layout.childCount == 0) return
        layout.removeAllViews()
        rowRemoved(headerLayoutCount + data.size)
    }

    /** Shows the layout [layoutResId] while the list is empty (inflated once attached). */
    fun setEmptyView(@LayoutRes layoutResId: Int) {
        val parent = recyclerViewOrNull
        if (parent == null) {
            pendingEmptyLayoutId = layoutResId
            return
        }
        setEmptyView(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }

    /** Shows [emptyView] in place of all rows while the list is empty. */
    fun setEmptyView(emptyView: View) {
        pendingEmptyLayoutId = 0
        val layout = emptyLayout ?: FrameLayout(emptyView.context).also { emptyLayout = it }
        val lp = emptyView.layoutParams
        // The layout may be a shown row: its own params (which hold its view holder) are kept.
        val params = layout.layoutParams ?: RecyclerView.LayoutParams(0, 0).also { layout.layoutParams = it }
        params.width = lp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        params.height = lp?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        layout.removeAllViews()
        detach(emptyView)
        layout.addView(emptyView)
        notifyDataSetChanged()
    }

    fun removeEmptyView() {
        pendingEmptyLayoutId = 0
        val layout = emptyLayout ?: return
        if (layout.childCount == 0) return
        layout.removeAllViews()
        notifyDataSetChanged()
    }

    /** True while the empty view replaces all rows. */
    fun hasEmptyView(): Boolean = (emptyLayout?.childCount ?: 0) > 0 && data.isEmpty()

    private fun newRowLayout(view: View) = LinearLayout(view.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun detach(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    private fun rowAdded(position: Int) {
        if (hasEmptyView()) notifyDataSetChanged() else notifyItemInserted(position)
    }

    private fun rowRemoved(position: Int) {
        if (hasEmptyView()) notifyDataSetChanged() else notifyItemRemoved(position)
    }

    // ---------------------------------------------------------------- clicks

    /** Item clicks are bound only once a listener is set. */
    fun setOnItemClickListener(listener: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)?) {
        onItemClickListener = listener
    }

    /** Called with the data position of a clicked row. */
    protected open fun setOnItemClick(v: View, position: Int) {
        onItemClickListener?.invoke(this, v, position)
    }

    protected open fun bindViewClickListener(viewHolder: VH, viewType: Int) {
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener { v -> e(viewHolder, this, v) }
        }
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    override fun getItemCount(): Int {
        if (hasEmptyView()) return 1
        val loadMore = if (loadMoreModuleOrNull?.hasLoadMoreView() == true) 1 else 0
        return headerLayoutCount + data.size + footerLayoutCount + loadMore
    }

    override fun getItemViewType(position: Int): Int {
        if (hasEmptyView()) return EMPTY_VIEW
        val hasHeader = hasHeaderLayout()
        if (hasHeader && position == 0) return HEADER_VIEW
        val index = if (hasHeader) position - 1 else position
        if (index < data.size) return getDefItemViewType(index)
        return if (index - data.size < footerLayoutCount) FOOTER_VIEW else LOAD_MORE_VIEW
    }

    /** View type of the item at data [position]. */
    protected open fun getDefItemViewType(position: Int): Int = 0

    protected fun isFixedViewType(type: Int): Boolean =
        type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOAD_MORE_VIEW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = when (viewType) {
        HEADER_VIEW -> createBaseViewHolder(headerLayout!!.also { detach(it) })
        FOOTER_VIEW -> createBaseViewHolder(footerLayout!!.also { detach(it) })
        EMPTY_VIEW -> createBaseViewHolder(emptyLayout!!.also { detach(it) })
        LOAD_MORE_VIEW -> {
            val module = loadMoreModule
            createBaseViewHolder(module.loadMoreView.getRootView(parent)).also {
                module.setupViewHolder(it)
            }
        }
        else -> onCreateDefViewHolder(parent, viewType).also { bindViewClickListener(it, viewType) }
    }

    /** Creates the holder of an item row. */
    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layoutResId)

    protected fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /** Builds a VH for [view]: the holder class named in the subclass's type arguments. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        var type: Class<*>? = javaClass
        var holderClass: Class<*>? = null
        while (holderClass == null && type != null) {
            holderClass = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments
                ?.mapNotNull { arg ->
                    val raw = (arg as? ParameterizedType)?.rawType ?: arg
                    (raw as? Class<*>)?.takeIf { BaseViewHolder::class.java.isAssignableFrom(it) }
                }?.firstOrNull()
            type = type.superclass
        }
        if (holderClass == null || holderClass == BaseViewHolder::class.java) {
            return BaseViewHolder(view) as VH
        }
        return if (holderClass.isMemberClass && !Modifier.isStatic(holderClass.modifiers)) {
            holderClass.getDeclaredConstructor(holderClass.enclosingClass, View::class.java)
                .apply { isAccessible = true }.newInstance(this, view) as VH
        } else {
            holderClass.getDeclaredConstructor(View::class.java)
                .apply { isAccessible = true }.newInstance(view) as VH
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        loadMoreModuleOrNull?.autoLoadMore(position)
        when (holder.itemViewType) {
            LOAD_MORE_VIEW -> loadMoreModuleOrNull?.let {
                it.loadMoreView.convert(holder, position, it.loadMoreStatus)
            }
            HEADER_VIEW, FOOTER_VIEW, EMPTY_VIEW -> Unit
            else -> convert(holder, getItem(position - headerLayoutCount))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewOrNull = recyclerView
        if (pendingEmptyLayoutId != 0) setEmptyView(pendingEmptyLayoutId)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val previous = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (isFixedViewType(getItemViewType(position))) manager.spanCount
                    else previous.getSpanSize(position)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (recyclerViewOrNull === recyclerView) recyclerViewOrNull = null
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        if (isFixedViewType(holder.itemViewType)) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)
                ?.isFullSpan = true
        }
    }
}
