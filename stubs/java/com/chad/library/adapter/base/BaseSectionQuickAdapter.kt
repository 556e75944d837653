// A small stand-in for the RecyclerView adapter helper library's BaseSectionQuickAdapter, written
// from its callers in this app (PaymentHistoryListAdapter: header and item layouts, convertHeader).
package com.chad.library.adapter.base

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list of SectionEntity items: header items (isHeader) use [sectionHeadResId] and view type
 * SECTION_HEADER_VIEW (-99) and are filled by [convertHeader]; the others use [layoutResId],
 * view type NORMAL_VIEW (-100) and [convert].
 */
abstract class BaseSectionQuickAdapter<T : SectionEntity, VH : BaseViewHolder>(
    private val sectionHeadResId: Int,
    @LayoutRes layoutResId: Int
) : BaseQuickAdapter<T, VH>(layoutResId) {

    companion object {
        const val SECTION_HEADER_VIEW = -99
        const val NORMAL_VIEW = -100
    }

    protected abstract fun convertHeader(holder: VH, item: T)

    override fun getDefItemViewType(position: Int): Int =
        if (data[position].isHeader) SECTION_HEADER_VIEW else NORMAL_VIEW

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        if (viewType == SECTION_HEADER_VIEW) createBaseViewHolder(parent, sectionHeadResId)
        else super.onCreateDefViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == SECTION_HEADER_VIEW) {
            convertHeader(holder, getItem(position - headerLayoutCount))
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
