// A small stand-in for the RecyclerView adapter helper library's BaseBinderAdapter, written from
// its callers in this app: only its row-click entry point is used (by unnamed.ClickListener).
package com.chad.library.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list of mixed items; subclasses create and fill the rows. */
abstract class BaseBinderAdapter : BaseQuickAdapter<Any, BaseViewHolder>(0) {

    companion object {
        /** Click on a row: forwards the data position to the item click handling. */
        @JvmStatic
        fun g(holder: BaseViewHolder, adapter: BaseBinderAdapter, view: View) {
            var position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            position -= adapter.headerLayoutCount
            adapter.setOnItemClick(view, position)
        }
    }
}
